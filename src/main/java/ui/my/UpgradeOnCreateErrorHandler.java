/*
 * Logs the message of an exception passed to it. invoke creates a fresh handler holding the
 * exception and executes its body immediately with Unit. Because that body never suspends, invoke
 * always returns Unit only after the log call has run.
 */
package ui.my;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.ui.my.UpgradeEnterpriseActivity$onCreate$1$2", f = "UpgradeEnterpriseActivity.kt", l = {}, m = "invokeSuspend")
public final class UpgradeOnCreateErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receives the exception from create or invoke. invokeSuspend reads it back as an Exception.
    public Object L$0;

    public UpgradeOnCreateErrorHandler(Continuation<? super UpgradeOnCreateErrorHandler> continuation) {
        // The declared arity 2 matches the two invoke parameters: the exception and the
        // continuation.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Makes a new instance for the given completion instead of changing this one, so each
        // failure keeps its own L$0.
        UpgradeOnCreateErrorHandler upgradeOnCreateErrorHandler = new UpgradeOnCreateErrorHandler((Continuation) completion);
        upgradeOnCreateErrorHandler.L$0 = value;
        return (Continuation<Unit>) (Continuation) upgradeOnCreateErrorHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object value, Object completion) {
        Exception exception = (Exception) value;
        Continuation continuation = (Continuation) completion;
        UpgradeOnCreateErrorHandler upgradeOnCreateErrorHandler = new UpgradeOnCreateErrorHandler(continuation);
        upgradeOnCreateErrorHandler.L$0 = exception;
        Unit unit = Unit.INSTANCE;
        upgradeOnCreateErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Proceeds only when result is not a failure. From invoke the result is always Unit.
        ResultKt.throwOnFailure(result);
        // A null message is turned into the text "null" by String.valueOf before logging.
        ExtKt.logE(String.valueOf(((Exception) this.L$0).getMessage()));
        return Unit.INSTANCE;
    }
}
