/*
 * A no-argument function object that opens OrderRecordActivity through the fragment's mainActivity
 * and returns Unit.
 */
package app.member.pay;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.my.orders.OrderRecordActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 打开订单记录[OpenOrderRecordAction]
 *
 */
public final class OpenOrderRecordAction extends Lambda implements Function0 {
    public final PaymentFragment fragment;

    @Override
    public Object invoke() {
        BaseActivity baseActivity = this.fragment.mainActivity;
        // Nothing opens when mainActivity is null, but Unit is still returned.
        if (baseActivity != null) {
            baseActivity.startActivity(OrderRecordActivity.class);

        }
        return Unit.INSTANCE;
    }

    public OpenOrderRecordAction(PaymentFragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = fragment;
    }
}
