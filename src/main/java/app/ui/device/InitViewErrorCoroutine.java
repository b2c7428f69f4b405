/*
 * Suspend lambda that takes an error object and does nothing observable with it. create and invoke
 * store the argument in error. invokeSuspend first throws if the resume result is a failure, then
 * reads the exception's message and returns Unit. invoke runs invokeSuspend directly on a fresh
 * instance, without suspending.
 */
package app.ui.device;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.ui.device.DeviceListActivity$initView$3", f = "DeviceListActivity.kt", l = {}, m = "invokeSuspend")
public final class InitViewErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create or invoke before invokeSuspend runs; it must be an Exception, or the cast in
    // invokeSuspend throws ClassCastException.
    public Object error;

    public InitViewErrorCoroutine(Continuation<? super InitViewErrorCoroutine> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown here, before error is touched.
        ResultKt.throwOnFailure(obj);
        // The error message is read but not used further.
        String message = String.valueOf(((Exception) this.error).getMessage());
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per call keeps separate runs from sharing the error field.
        InitViewErrorCoroutine initViewErrorCoroutine = new InitViewErrorCoroutine((Continuation) continuation);
        initViewErrorCoroutine.error = obj;
        return (Continuation<Unit>) (Continuation) initViewErrorCoroutine;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        // The cast happens up front, so a non-Exception argument fails here rather than inside
        // invokeSuspend.
        Exception exception = (Exception) value;
        InitViewErrorCoroutine coroutine = new InitViewErrorCoroutine((Continuation) completion);
        coroutine.error = exception;
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
