/*
 * Coroutine body that runs when paying an order from a list row fails: it re-enables that row's
 * buy button and builds a message text from the exception. create makes a new instance with the
 * same row view and stores the exception as error. invoke runs create and then invokeSuspend in
 * one go, and there is no suspension point.
 */
package app.orders.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.talradex.tuntu.R;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.talradex.tuntu.ui.my.orders.UnPaidFragmentAdapter$ViewHolder$bind$1$1$2", f = "UnPaidFragment.kt", l = {}, m = "invokeSuspend")
public final class PayOrderErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create; invokeSuspend casts it to Exception.
    public Object error;
    public final View itemView;

    public PayOrderErrorCoroutine(View view, Continuation<? super PayOrderErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.itemView = view;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PayOrderErrorCoroutine payOrderErrorCoroutine = new PayOrderErrorCoroutine(this.itemView, (Continuation) continuation);
        payOrderErrorCoroutine.error = obj;
        return (Continuation<Unit>) (Continuation) payOrderErrorCoroutine;
    }

    @Override
    public Object invoke(Object exception, Object continuation) {
        // The first argument is cast to Exception, so any other throwable type fails with
        // ClassCastException.
        return ((PayOrderErrorCoroutine) (Continuation) create((Exception) exception, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Exception exc = (Exception) this.error;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failed result, before the view is touched.
        ResultKt.throwOnFailure(obj);
        // Let the user try the payment again
        ((TextView) this.itemView.findViewById(R.id.bt_my_order_buy)).setEnabled(true);
        String message = exc.getMessage();
        // A null exception message yields the text payOrder null.
        Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("payOrder ", message), "msg");
        return Unit.INSTANCE;
    }
}
