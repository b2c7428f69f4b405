/*
 * Error callback for device binding, usable as a two-argument function. invoke takes the exception
 * and a continuation, builds a fresh instance holding that exception, and runs invokeSuspend
 * directly. invokeSuspend logs "Speeder bindDevices " followed by the exception's message, then
 * returns Unit. The instance built with a null continuation serves only as the entry point for
 * these per-error copies.
 */
package app.addapp;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.ui.addapp.AddAppViewModel$bindDevices$2", f = "AddAppViewModel.kt", l = {}, m = "invokeSuspend")
public final class BindDevicesErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by invoke or create before invokeSuspend runs. invokeSuspend casts it to Exception, so a
    // non-Exception passed through create fails with ClassCastException, and a null one fails at
    // getMessage.
    public Object error;

    public BindDevicesErrorHandler(Continuation<? super BindDevicesErrorHandler> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets its own instance, so two errors never share the error field.
        BindDevicesErrorHandler bindDevicesErrorHandler = new BindDevicesErrorHandler((Continuation) obj2);
        bindDevicesErrorHandler.error = (Exception) obj;
        Unit unit = Unit.INSTANCE;
        bindDevicesErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BindDevicesErrorHandler bindDevicesErrorHandler = new BindDevicesErrorHandler((Continuation) continuation);
        bindDevicesErrorHandler.error = obj;
        return (Continuation<Unit>) (Continuation) bindDevicesErrorHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows only when the resume value is a failed Result; invoke passes
        // Unit, which goes through.
        ResultKt.throwOnFailure(obj);
        Exception exc = (Exception) this.error;
        StringBuilder sb = new StringBuilder();
        sb.append("Speeder bindDevices ");
        sb.append(exc.getMessage());
        ExtKt.logE(sb.toString());
        return Unit.INSTANCE;
    }
}
