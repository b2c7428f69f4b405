/*
 * A PayCallback that shows a toast for each outcome. On success it first posts a TypedPayload
 * "updateuserinfoevent" to the default EventBus.
 */
package com.talradex.tuntu.ui.evlevan;

import app.event.TypedPayload;
import app.pay.callback.PayCallback;
import app.pay.callback.PaymentResult;

import com.talradex.tuntu.util.ExtKt;
import org.greenrobot.eventbus.EventBus;

public final class PaymentListener implements PayCallback {

    @Override
    public void onSuccess(PaymentResult result) {
        // Subscribers to this event refresh user info, such as the coin balance.
        TypedPayload event = new TypedPayload("updateuserinfoevent");
        EventBus.getDefault().post(event);
        ExtKt.showToast("充值成功");
    }

    @Override
    public void onCancel(PaymentResult result) {
        ExtKt.showToast("支付取消");
    }

    @Override
    public void onFailure(PaymentResult result) {
        ExtKt.showToast("支付失败");
    }
}
