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
import g.g.b.a.e.a.gm1;

/**
 * Ends the purchase flow once a payment result arrives, closing the buying screens that led here.
 */
public final class PayResultObserver implements Observer {
    public final /* synthetic */ ConfirmOrderActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ConfirmOrderActivity confirmOrderActivity = this.activity;
        OrderPayResult orderPayResult = (OrderPayResult) obj;
        int classInit = ConfirmOrderActivity.classInit;
        j.v.c.j_2.e(confirmOrderActivity, "this$0");
        // Null results are ignored.
        if (orderPayResult == null) {
            return;
        }
        gm1.c2(new ConfirmOrderSuspend(orderPayResult, null), null, null, 6);
        confirmOrderActivity.hideLoading();
        gm1.N2("购买成功");
        // Sends a payload named updateuserinfoevent so the user info can be refreshed after
        // buying.
        TypedPayload typedPayload = new TypedPayload("updateuserinfoevent");
        j.v.c.j_2.e(typedPayload, "event");
        o.a.a.c.b().f(typedPayload);
        int orderType = confirmOrderActivity.orderType;
        // orderType picks the screens to close: 3 and 6 close BuyDevicesActivity, 4 closes
        // BuyAuthTimeActivity, and 1, 2 and 5 close BuyServiceActivity and PackageDetailActivity.
        // Any other value closes none.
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
        // This screen finishes whatever the order type.
        confirmOrderActivity.finish();
    }

    public /* synthetic */ PayResultObserver(ConfirmOrderActivity confirmOrderActivity) {
        this.activity = confirmOrderActivity;
    }
}
