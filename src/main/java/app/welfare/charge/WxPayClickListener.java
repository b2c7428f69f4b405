/*
 * Handles a tap on the wx pay button of ChargeGoldActivity by leaving only btn_pay_wx checked and
 * setting payMode to 2. It then rebuilds the buy-price text as a "￥" span from the selected
 * package's money. Last, it passes the list and mode to PayPackageAdapter.updateData so rows
 * redraw with yuan prices.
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

public final class WxPayClickListener implements View.OnClickListener {
    public final ChargeGoldActivity activity;

    @Override
    public final void onClick(View it) {
        ChargeGoldActivity activity = this.activity;
        int defaultIndex = ChargeGoldActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((RadioButton) activity._$_findCachedViewById(R.id.btn_pay_wx)).setChecked(true);
        ((RadioButton) activity._$_findCachedViewById(R.id.btn_pay_ali)).setChecked(false);
        ((RadioButton) activity._$_findCachedViewById(R.id.btn_pay_pp)).setChecked(false);
        // Any mode other than 6 gives yuan pricing in the adapter, so 2 shows the same amounts as
        // the Ali mode 1.
        activity.payMode = 2;
        TextView priceView = (AppCompatTextView) activity._$_findCachedViewById(R.id.tv_buy_price);
        SpanTextBuilder spanBuilder = new SpanTextBuilder("￥");
        spanBuilder.relativeSize = 0.7F;
        PayPackage selected = activity.selectedPackage;
        // A missing selection shows the text "null" after the "￥" sign.
        spanBuilder.setText(String.valueOf(selected == null ? null : selected.getMoney()));
        spanBuilder.flush();
        priceView.setText(spanBuilder.builder);
        PayPackageAdapter adapter = activity.packageAdapter;
        // This brings the rows back to "￥" after an earlier switch to mode 6.
        adapter.updateData(activity.packageList, activity.payMode);
    }

    public WxPayClickListener(ChargeGoldActivity activity) {
        this.activity = activity;
    }
}
