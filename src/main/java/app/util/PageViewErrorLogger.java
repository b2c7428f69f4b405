/*
 * Suspend lambda that handles an Exception from a page-view analytics call by turning its message
 * into a string and passing it through a non-null check, returning Unit. invoke binds a new
 * instance to the exception and runs the body synchronously. create only binds it for a later
 * invokeSuspend from the coroutine runtime. It shares no state between instances.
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

@DebugMetadata(c = "com.talradex.tuntu.util.ExtKt$gaEventPointPageView$2", f = "Ext.kt", l = {}, m = "invokeSuspend")
public final class PageViewErrorLogger extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    @Override
    public final Object invoke(Exception exception, Continuation<? super Unit> continuation) {
        PageViewErrorLogger logger = new PageViewErrorLogger(continuation);
        logger.error = exception;
        Unit unit = Unit.INSTANCE;
        // Runs inline, and the body never suspends, so handling is complete when invoke returns
        // Unit.
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the exception is examined.
        ResultKt.throwOnFailure(obj);
        Object obj2 = this.error;
        // builds the error message; nothing is printed
        Intrinsics.checkNotNullParameter(String.valueOf(((Exception) obj2).getMessage()), "msg");
        return Unit.INSTANCE;
    }
    public PageViewErrorLogger(Continuation continuation) {
        // Arity two matches the Exception argument plus the continuation.
        super(2, continuation);
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PageViewErrorLogger logger = new PageViewErrorLogger(continuation);
        // Kept as Object. The cast to Exception happens in invokeSuspend, where anything else
        // fails with ClassCastException.
        logger.error = obj;
        return (Continuation<Unit>) (Continuation) logger;
    }

    public Object error;
}
