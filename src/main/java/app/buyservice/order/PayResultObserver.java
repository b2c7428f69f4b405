/*
 * Completes a purchase once payment has succeeded. It launches an update of the user's coin from
 * the result, hides loading, shows a success toast and posts an updateuserinfoevent TypedPayload
 * on the default EventBus. It then closes the earlier screens that match the order type and
 * finishes the confirm screen.
 */
package app.buyservice.order;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.OrderPayResult;
import com.talradex.tuntu.ui.buyservice.BuyServiceActivity;
import com.talradex.tuntu.ui.buyservice.ConfirmOrderActivity;
import com.talradex.tuntu.ui.device.BuyDevicesActivity;
import com.talradex.tuntu.ui.my.BuyAuthTimeActivity;
import com.talradex.tuntu.ui.servicedetail.PackageDetailActivity;

import app.event.TypedPayload;
import app.util.ActivityStack;
import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class PayResultObserver implements Observer {
    public final /* synthetic */ ConfirmOrderActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ConfirmOrderActivity confirmOrderActivity = this.activity;
        OrderPayResult orderPayResult = (OrderPayResult) obj;
        int classInit = ConfirmOrderActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(confirmOrderActivity, "this$0");
        // Only a result whose pay_status is 2 (paid) ends the purchase; anything else just clears
        // the loading.
        if (orderPayResult == null || orderPayResult.getPay_status() != 2) {
            confirmOrderActivity.hideLoading();
            return;
        }
        ExtKt.launch(c -> ConfirmOrderSuspendKt.updateUserCoin(orderPayResult, c));
        confirmOrderActivity.hideLoading();
        ExtKt.showToast("购买成功");
        TypedPayload typedPayload = new TypedPayload("updateuserinfoevent");
        Intrinsics.checkNotNullParameter(typedPayload, "event");
        // Any subscriber for TypedPayload on the default bus receives the updateuserinfoevent tag.
        EventBus.getDefault().post(typedPayload);
        int orderType = confirmOrderActivity.orderType;
        // Types 3 and 6 close BuyDevicesActivity, type 4 closes BuyAuthTimeActivity, and types 1,
        // 2 and 5 close both BuyServiceActivity and PackageDetailActivity. Any other type closes
        // only this screen.
        if (orderType == 3 || orderType == 6) {
            ActivityStack activityStack = ActivityStack.empty;
            ActivityStack.getInstance().finishActivity(BuyDevicesActivity.class);
        } else if (orderType == 4) {
            ActivityStack activityStack2 = ActivityStack.empty;
            ActivityStack.getInstance().finishActivity(BuyAuthTimeActivity.class);
        } else if (orderType == 1 || orderType == 2 || orderType == 5) {
            ActivityStack activityStack3 = ActivityStack.empty;
            ActivityStack.getInstance().finishActivity(BuyServiceActivity.class);
            ActivityStack.getInstance().finishActivity(PackageDetailActivity.class);
        }
        // The confirm screen is finished for every paid result, whatever its type.
        confirmOrderActivity.finish();
    }

    public /* synthetic */ PayResultObserver(ConfirmOrderActivity confirmOrderActivity) {
        this.activity = confirmOrderActivity;
    }
}
