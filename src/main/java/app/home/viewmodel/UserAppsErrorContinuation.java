/*
 * Runs when the view model's user-apps coroutine fails: invokeSuspend joins the prefix "Home
 * getUserApps() error " with the exception's message and returns Unit. create puts the exception
 * into a new instance, and invoke chains create and invokeSuspend, so each invoke call works on
 * its own instance.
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

@DebugMetadata(c = "com.talradex.tuntu.ui.home.IndexViewModel$getUserApps$2", f = "IndexViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserAppsErrorContinuation extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    // Null until create sets it; any object that is not an Exception makes invokeSuspend throw
    // ClassCastException.
    public Object error;

    public UserAppsErrorContinuation(Continuation<? super UserAppsErrorContinuation> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UserAppsErrorContinuation userAppsErrorContinuation = new UserAppsErrorContinuation((Continuation) continuation);
        userAppsErrorContinuation.error = obj;
        return (Continuation<Unit>) (Continuation) userAppsErrorContinuation;
    }

    @Override
    public Object invoke(Exception ex, Continuation<? super Unit> completion) {
        return ((UserAppsErrorContinuation) (Continuation) create(ex, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume result is a failure, before the error field is read.
        ResultKt.throwOnFailure(result);
        // A null message becomes "Home getUserApps() error null".
        String msg = Intrinsics.stringPlus("Home getUserApps() error ", ((Exception) this.error).getMessage());
        Intrinsics.checkNotNullParameter(msg, "msg");
        return Unit.INSTANCE;
    }
}
