/*
 * Reacts to the result of paying an order. A non-null result starts DeductCoinCoroutine with that
 * result, then closes the detail screen and the order list behind it. A null result is ignored and
 * leaves both screens open.
 */
package app.orders.viewmodel;

import androidx.lifecycle.Observer;

import app.util.ActivityStack;
import com.talradex.tuntu.model.OrderPayResult;
import com.talradex.tuntu.ui.my.orders.MyOredersActivity;
import com.talradex.tuntu.ui.my.orders.OrderDetailActivity;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class PayResultObserver implements Observer {
    public final OrderDetailActivity activity;

    public PayResultObserver(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        OrderDetailActivity orderDetailActivity = this.activity;
        OrderPayResult orderPayResult = (OrderPayResult) obj;
        Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
        if (orderPayResult != null) {
            // The coroutine captures only the result, not the activity that is finished next.
            ExtKt.launch(c -> new DeductCoinCoroutine(orderPayResult).run(c));
            orderDetailActivity.finish();
            // Also close the order list behind the detail screen
            ActivityStack.getInstance().finishActivity(MyOredersActivity.class);
        }
    }
}
