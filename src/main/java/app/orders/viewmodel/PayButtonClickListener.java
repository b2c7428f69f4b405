/*
 * Handles the pay button on the order detail screen. Nothing happens unless the activity has an
 * order whose pay status is 1. In that case the user's coin balance is compared with the order's
 * real coin price. When the balance is enough, the order is paid through the view model; when it
 * is not, EvleVanActivity opens.
 */
package app.orders.viewmodel;

import android.view.View;

import com.talradex.tuntu.model.OrderRecord;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.model.UserInfoResource;
import com.talradex.tuntu.ui.evlevan.EvleVanActivity;
import com.talradex.tuntu.ui.my.orders.OrderDetailActivity;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class PayButtonClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public PayButtonClickListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailActivity orderDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
        OrderRecord orderRecord = orderDetailActivity.orderRecord;
        if (orderRecord != null) {
            Integer payStatus = orderRecord.getPayStatus();
            // A null pay status, or any value other than 1, makes the click do nothing.
            if (payStatus != null && payStatus.intValue() == 1) {
                UserInfoResource userResource = User.Companion.getUser().getUser_resource();
                String coin;
                Double balance;
                // The coin balance is text. Non-numeric text makes parseDouble throw. A missing
                // resource or coin counts as 0.
                if (userResource != null && (coin = userResource.getCoin()) != null) {
                    balance = Double.parseDouble(coin);
                } else {
                    balance = 0.0d;
                }
                Intrinsics.checkNotNull(balance);
                // For example, a coin text of 50 parses to 50.0.
                double doubleValue = balance;
                OrderRecord currentRecord = orderDetailActivity.orderRecord;
                Double price;
                if (currentRecord == null) {
                    price = null;
                } else {
                    price = currentRecord.getRealCoin();
                }
                // A null price throws here instead of being compared. With a balance of 50.0, a
                // price of 30.0 pays, while a price of 60.0 opens the purchase screen.
                Intrinsics.checkNotNull(price);
                // Pay from the coin balance if it covers the price, otherwise open the coin purchase screen
                if (doubleValue >= price) {
                    PayOrderViewModel viewModel = orderDetailActivity.getViewModel();
                    OrderRecord payRecord = orderDetailActivity.orderRecord;
                    Integer id;
                    if (payRecord == null) {
                        id = null;
                    } else {
                        id = payRecord.getId();
                    }
                    // A missing order id throws before any payment starts.
                    Intrinsics.checkNotNull(id);
                    // The id is unboxed into a local, so the lambda captures a plain int.
                    int intValue = id;
                    // Failures of the payment coroutine go to PayOrderErrorLogger.
                    ExtKt.launch(c -> PayOrderKt.payOrder(viewModel, intValue, c), new PayOrderErrorLogger(null));
                } else {
                    orderDetailActivity.startActivity(EvleVanActivity.class);
                }
            }
        }
    }
}
