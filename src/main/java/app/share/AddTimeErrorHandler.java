/*
 * Error callback for a share-time request, usable as a two-argument function. invoke takes the
 * exception and a continuation, creates a separate instance holding that exception, and runs
 * invokeSuspend at once. invokeSuspend logs "share() " plus the exception's message and returns
 * Unit.
 */
package app.share;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.share.Umeng$Companion$addTime$2", f = "Umeng.kt", l = {}, m = "invokeSuspend")
public final class AddTimeErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled by invoke or create before invokeSuspend. It is cast to Exception there, so another
    // type fails with ClassCastException, and null fails when its message is read.
    public Object error;

    public AddTimeErrorHandler(Continuation<? super AddTimeErrorHandler> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each error is handled in its own instance, leaving the starting instance untouched.
        AddTimeErrorHandler addTimeErrorHandler = new AddTimeErrorHandler((Continuation) obj2);
        addTimeErrorHandler.error = (Exception) obj;
        Unit unit = Unit.INSTANCE;
        addTimeErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        AddTimeErrorHandler addTimeErrorHandler = new AddTimeErrorHandler((Continuation) continuation);
        addTimeErrorHandler.error = obj;
        return (Continuation<Unit>) (Continuation) addTimeErrorHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only for a failed Result; invoke resumes with Unit, so the log line is always
        // written on that path.
        ResultKt.throwOnFailure(obj);
        Exception exc = (Exception) this.error;
        StringBuilder sb = new StringBuilder();
        sb.append("share() ");
        sb.append(exc.getMessage());
        ExtKt.logE(sb.toString());
        return Unit.INSTANCE;
    }
}
