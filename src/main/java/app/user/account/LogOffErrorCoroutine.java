/*
 * Kotlin suspend lambda passed as the error handler when the log-off reason is uploaded. invoke
 * makes a new instance through create, which stores the exception in error, and runs invokeSuspend
 * directly with Unit. throwOnFailure therefore passes, and the body returns Unit without
 * suspending.
 */
package app.user.account;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Error handler for the log-off request of LogOffActivityThree; the error is not shown.
 */
@DebugMetadata(c = "com.talradex.tuntu.ui.user.LogOffActivityThree$onCreate$1$2", f = "LogOffActivityThree.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class LogOffErrorCoroutine extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    public Object error;

    // The completion is handed to SuspendLambda with arity 2, matching the two parameters of
    // invoke.
    public LogOffErrorCoroutine(Continuation<? super LogOffErrorCoroutine> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons args = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance for each call keeps each exception in its own object, so separate
        // failures never share the error field.
        LogOffErrorCoroutine complete = new LogOffErrorCoroutine((Continuation) completion);
        complete.error = value;
        return (Continuation<Unit>) (Continuation) complete;
    }

    @Override
    public final Object invoke(Exception exception, Continuation<? super Unit> continuation) {
        return ((LogOffErrorCoroutine) (Continuation) create(exception, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
