/*
 * When clicked, opens ConfirmOrderActivity. It fills the Intent with the held activity's current
 * package id, title and price, the text shown in tv_sum, the service status and the selected card,
 * if there is one. Every value is read at click time, so the extras reflect whatever the buy
 * screen shows at that moment.
 */
package app.buyservice.order;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.CardType;
import com.talradex.tuntu.model.PackageX;
import com.talradex.tuntu.ui.buyservice.BuyServiceActivity;
import com.talradex.tuntu.ui.buyservice.ConfirmOrderActivity;
import com.talradex.tuntu.widget.MediumBoldTextView;
import kotlin.jvm.internal.Intrinsics;

public final class BuyToConfirmClickListener implements View.OnClickListener {
    public final /* synthetic */ BuyServiceActivity activity;

    @Override
    public final void onClick(View view) {
        BuyServiceActivity activity = this.activity;
        int classInit = BuyServiceActivity.DEFAULT_STATUS;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        PackageX packageX = activity.packageX;
        // If no package is set, packageId, packageName and packagePrice are still added, each as a
        // null extra rather than being left out.
        intent.putExtra("packageId", packageX == null ? null : Integer.valueOf(packageX.getId()));
        PackageX packageX2 = activity.packageX;
        intent.putExtra("packageName", packageX2 == null ? null : packageX2.getTitle());
        PackageX packageX3 = activity.packageX;
        intent.putExtra("packagePrice", packageX3 == null ? null : packageX3.getPrice());
        // totalPrice is the displayed CharSequence of the tv_sum view, not a number, so it carries
        // whatever formatting that view shows.
        intent.putExtra("totalPrice", ((MediumBoldTextView) activity._$_findCachedViewById(R.id.tv_sum)).getText());
        intent.putExtra("type", activity.serviceStatus);
        CardType cardType = activity.selectedCard;
        // mCard is added only when a card is selected, so the receiving screen finds no mCard
        // extra otherwise.
        if (cardType != null) {
            intent.putExtra("mCard", cardType);
        }
        activity.startActivity(intent);
    }

    public /* synthetic */ BuyToConfirmClickListener(BuyServiceActivity buyServiceActivity) {
        this.activity = buyServiceActivity;
    }
}
