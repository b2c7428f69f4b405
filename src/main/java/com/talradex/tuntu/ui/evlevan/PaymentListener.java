package com.talradex.tuntu.ui.evlevan;

import app.event.TypedPayload;
import app.client.core.pay.callback.PayCallback;
import app.client.core.pay.callback.PaymentResult;

import g.g.b.a.e.a.gm1;

/**
 * Only success posts the "updateuserinfoevent" event. Cancellation and failure just show a toast.
 */
public final class PaymentListener implements PayCallback {

    @Override
    public void onPaymentSuccess(PaymentResult result) {
        TypedPayload event = new TypedPayload("updateuserinfoevent");
        o.a.a.c.b().f(event);
        gm1.N2("充值成功");
    }

    @Override
    public void onPaymentCancelled(PaymentResult result) {
        gm1.N2("支付取消");
    }

    @Override
    public void onPaymentFailed(PaymentResult result) {
        gm1.N2("支付失败");
    }
}
