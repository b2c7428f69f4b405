/*
 * Coroutine body for failures while paying an order. invoke makes a fresh instance through create,
 * which stores the exception in error, and then runs invokeSuspend. invokeSuspend reads that
 * exception, builds a text from its message and completes with Unit; it changes no view model or
 * LiveData state.
 */
package app.orders.viewmodel;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.ui.my.orders.OrderDetailViewModel$payOrder$2", f = "OrderDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class PayOrderErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object error;

    public PayOrderErrorLogger(Continuation<? super PayOrderErrorLogger> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PayOrderErrorLogger payOrderErrorLogger = new PayOrderErrorLogger((Continuation) continuation);
        payOrderErrorLogger.error = obj;
        return (Continuation<Unit>) (Continuation) payOrderErrorLogger;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((PayOrderErrorLogger) (Continuation) create((Exception) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null error would throw NullPointerException at getMessage, so create must have stored
        // the exception before this runs.
        Exception exc = (Exception) this.error;
        String msg = "payOrder " + exc.getMessage();
        return Unit.INSTANCE;
    }
}
