/*
 * Suspend lambda used as the price request's error handler; it ignores its argument and completes
 * with Unit. create makes a new instance per call, and invokeSuspend throws only when the resume
 * result holds a failure.
 */
package app.ui.device;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Error handler of the price request; the error itself is not used.
@DebugMetadata(c = "com.talradex.tuntu.ui.device.BuyDevicesActivity$requestPrice$2", f = "BuyDevicesActivity.kt", l = {}, m = "invokeSuspend")
public final class PriceErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public PriceErrorCoroutine(Continuation<? super PriceErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one; otherwise the handler
        // completes.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PriceErrorCoroutine((Continuation) continuation);
    }

    @Override
    public Object invoke(Object exc, Object continuation) {
        new PriceErrorCoroutine((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Unit is never a failure result, so this check passes and Unit is returned.
        ResultKt.throwOnFailure(unit);
        return unit;
    }
}
