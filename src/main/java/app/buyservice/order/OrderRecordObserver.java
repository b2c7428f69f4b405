/*
 * Reacts to a newly created order by comparing the activity's total price with the user's coin
 * balance. If the total is higher, it hides the loading state and shows a dialog: its confirm
 * button opens the recharge screen with the order, and its cancel button dismisses it. Otherwise
 * it launches PayOrderSuspendKt.payOrder with the order id, and PayOrderErrorHandler handles
 * failures. A null record is ignored, and the loading state stays as it was.
 */
package app.buyservice.order;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.OrderRecord;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.model.UserInfoResource;
import com.talradex.tuntu.ui.buyservice.ConfirmOrderActivity;

import app.ui.CustomDialog;
import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;

public final class OrderRecordObserver implements Observer {
    public final /* synthetic */ ConfirmOrderActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ConfirmOrderActivity confirmOrderActivity = this.activity;
        OrderRecord orderRecord = (OrderRecord) obj;
        int classInit = ConfirmOrderActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(confirmOrderActivity, "this$0");
        if (orderRecord == null) {
            return;
        }
        double totalPrice = confirmOrderActivity.totalPrice;
        User user = User.Companion.getUser();
        // The balance stays 0.0 if the user, its resource or its coin text is missing, so in that
        // case any positive total opens the dialog.
        double balance = 0.0d;
        if (user != null) {
            UserInfoResource user_resource = user.getUser_resource();
            if (user_resource != null) {
                String coin = user_resource.getCoin();
                if (coin != null) {
                    // A coin string that is not a number makes parseDouble throw
                    // NumberFormatException.
                    balance = Double.parseDouble(coin);
                }
            }
        }
        // Example: a totalPrice of 12.5 with coin "10" gives 12.5 > 10.0, so the dialog is shown.
        // An equal balance goes on to payment.
        if (totalPrice > balance) {
            // Loading is hidden here only. On the payment path it stays visible while payOrder
            // runs.
            confirmOrderActivity.hideLoading();
            CustomDialog customDialog = new CustomDialog();
            customDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Custom_Dialog);
            customDialog.setLayoutRes(R.layout.pay_result);
            View view = customDialog.customView;
            // customView may be null, so each lookup in it is guarded and skipped when the view is
            // absent.
            if (view != null) {
                ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                if (imageView != null) {
                    imageView.setImageResource(R.mipmap.icon_wallet);
                }
            }
            customDialog.setTextById(R.id.title, "支付失败");
            customDialog.setTextById(R.id.descr, "您的余额不足，请前往支付商城充值。");
            customDialog.setTextById(R.id.btn_confirm, "确认");
            View view2 = customDialog.customView;
            if (view2 != null) {
                View findViewById = view2.findViewById(R.id.btn_confirm);
                if (findViewById != null) {
                    findViewById.setBackgroundResource(R.drawable.hol1_btn);
                }
            }
            customDialog.setViewOnclick(R.id.btn_confirm, new RechargeClickCallback(customDialog, confirmOrderActivity, orderRecord));
            customDialog.setViewOnclick(R.id.btn_cancel, new DismissCallback(customDialog));
            FragmentManager supportFragmentManager = confirmOrderActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            customDialog.show(supportFragmentManager);
            return;
        }
        ConfirmOrderViewModel viewModel = confirmOrderActivity.getViewModel();
        Integer id = orderRecord.getId();
        // The order must have an id; checkNotNull throws otherwise, and payment is never started.
        Intrinsics.checkNotNull(id);
        int intValue = id.intValue();
        // The id and view model are copied into locals so the coroutine does not read the
        // activity.
        ExtKt.launch(c -> PayOrderSuspendKt.payOrder(intValue, viewModel, c), new PayOrderErrorHandler(viewModel, null));
    }

    public /* synthetic */ OrderRecordObserver(ConfirmOrderActivity confirmOrderActivity) {
        this.activity = confirmOrderActivity;
    }
}
