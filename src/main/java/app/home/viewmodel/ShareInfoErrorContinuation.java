/*
 * Runs when the view model's share-info coroutine fails: invokeSuspend joins a fixed prefix with
 * the exception's message and returns Unit. create stores the exception in a fresh instance, and
 * invoke calls create and then invokeSuspend. Like UserAppsErrorContinuation, it keeps no view
 * model reference.
 */
package app.home.viewmodel;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.talradex.tuntu.ui.home.IndexViewModel$getShareInfo$2", f = "IndexViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShareInfoErrorContinuation extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    // Written only by create and cast back to Exception in invokeSuspend.
    public Object error;

    public ShareInfoErrorContinuation(Continuation<? super ShareInfoErrorContinuation> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ShareInfoErrorContinuation shareInfoErrorContinuation = new ShareInfoErrorContinuation((Continuation) continuation);
        shareInfoErrorContinuation.error = obj;
        return (Continuation<Unit>) (Continuation) shareInfoErrorContinuation;
    }

    @Override
    public Object invoke(Exception ex, Continuation<? super Unit> completion) {
        return ((ShareInfoErrorContinuation) (Continuation) create(ex, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume result is a failure.
        ResultKt.throwOnFailure(result);
        // stringPlus turns a null message into text, giving "shareInfo() error null".
        String msg = Intrinsics.stringPlus("shareInfo() error ", ((Exception) this.error).getMessage());
        Intrinsics.checkNotNullParameter(msg, "msg");
        return Unit.INSTANCE;
    }
}
