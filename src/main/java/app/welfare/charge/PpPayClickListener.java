/*
 * Handles a tap on the pp pay button of ChargeGoldActivity by leaving only btn_pay_pp checked and
 * setting payMode to 6. It then rebuilds the buy-price text with a "$" prefix. Last, it passes the
 * package list and the mode to PayPackageAdapter.updateData. Mode 6 is the one value the adapter
 * treats as dollar pricing, so after this call every row shows dollar_show_money and dollar_money.
 */
package app.welfare.charge;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.PayPackage;
import com.talradex.tuntu.ui.welfare.ChargeGoldActivity;

import app.util.SpanTextBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class PpPayClickListener implements View.OnClickListener {
    public final ChargeGoldActivity activity;

    @Override
    public final void onClick(View it) {
        ChargeGoldActivity activity = this.activity;
        int defaultIndex = ChargeGoldActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((RadioButton) activity._$_findCachedViewById(R.id.btn_pay_wx)).setChecked(false);
        ((RadioButton) activity._$_findCachedViewById(R.id.btn_pay_ali)).setChecked(false);
        ((RadioButton) activity._$_findCachedViewById(R.id.btn_pay_pp)).setChecked(true);
        // 6 is the only mode for which the adapter's rows switch from "￥" to "$" prices.
        activity.payMode = 6;
        TextView priceView = (AppCompatTextView) activity._$_findCachedViewById(R.id.tv_buy_price);
        SpanTextBuilder spanBuilder = new SpanTextBuilder("$");
        spanBuilder.relativeSize = 0.7F;
        PayPackage selected = activity.selectedPackage;
        // Reads dollar_money, not money, so the sign is "$"; with no selected package the text becomes
        // "null".
        spanBuilder.setText(String.valueOf(selected == null ? null : selected.getDollar_money()));
        spanBuilder.flush();
        priceView.setText(spanBuilder.builder);
        PayPackageAdapter adapter = activity.packageAdapter;
        // This keeps the row prices in the same currency as the total shown above.
        adapter.updateData(activity.packageList, activity.payMode);
    }

    public PpPayClickListener(ChargeGoldActivity activity) {
        this.activity = activity;
    }
}
