/*
 * Suspend lambda that handles a failed connection probe request. It prefixes the exception's
 * message with the request path and passes the result through a non-null check, returning Unit.
 * invoke binds a new instance to the exception and runs the body synchronously. create only binds
 * it so the coroutine runtime can call invokeSuspend later.
 */
package app.util;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.talradex.tuntu.util.ProbeUtils$start$2", f = "ProbeUtils.kt", l = {}, m = "invokeSuspend")
public final class ProbeFailureHandler extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    @Override
    public final Object invoke(Exception exception, Continuation<? super Unit> continuation) {
        ProbeFailureHandler probeFailureHandler = new ProbeFailureHandler(continuation);
        probeFailureHandler.exception = exception;
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so handling is complete when invoke returns Unit.
        probeFailureHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the exception field is read.
        ResultKt.throwOnFailure(obj);
        // builds the error message; nothing is printed
        Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("api/app/connections/probe ", ((Exception) this.exception).getMessage()), "msg");
        return Unit.INSTANCE;
    }

    public ProbeFailureHandler(Continuation continuation) {
        // Arity two covers the exception argument plus the continuation.
        super(2, continuation);
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ProbeFailureHandler handler = new ProbeFailureHandler(continuation);
        // Stored untyped. The cast to Exception happens only when invokeSuspend runs.
        handler.exception = obj;
        return (Continuation<Unit>) (Continuation) handler;
    }

    public Object exception;
}
