/*
 * Handles a failure from MyFragment's ping log upload as a Kotlin suspend lambda that takes the
 * exception. create and invoke each build a fresh instance on the given continuation and store the
 * exception in error. invoke then runs invokeSuspend straight away with Unit, so the handler
 * completes without suspending and returns Unit.
 */
package ui.my;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.talradex.tuntu.ui.my.MyFragment$onPing$2", f = "MyFragment.kt", l = {}, m = "invokeSuspend")
public final class PingErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Must hold an Exception by the time invokeSuspend runs, since it is cast there without a
    // check.
    public Object error;

    public PingErrorCoroutine(Continuation<? super PingErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object error2, Continuation<?> continuation) {
        PingErrorCoroutine pingErrorCoroutine = new PingErrorCoroutine((Continuation) continuation);
        pingErrorCoroutine.error = error2;
        return (Continuation<Unit>) (Continuation) pingErrorCoroutine;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        Exception exception = (Exception) obj;
        Continuation completion = (Continuation) continuation;
        PingErrorCoroutine pingErrorCoroutine = new PingErrorCoroutine(completion);
        pingErrorCoroutine.error = exception;
        Unit unit = Unit.INSTANCE;
        pingErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        // stringPlus appends the message after the prefix; a null message yields
        // "uploadbatchpinglog() null" rather than an error.
        String msg = Intrinsics.stringPlus("uploadbatchpinglog() ", ((Exception) this.error).getMessage());
        Intrinsics.checkNotNullParameter(msg, "msg");
        return Unit.INSTANCE;
    }
}
