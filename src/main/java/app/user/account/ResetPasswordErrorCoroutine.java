/*
 * Kotlin suspend lambda given as the error handler for the password reset request. invoke builds a
 * new instance through create, which keeps the exception in error, then calls invokeSuspend with
 * Unit. The body returns Unit at once, without suspending or touching any screen state.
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
 * Error handler for the password reset request of ResetPsdActivity; the error is not shown.
 */
@DebugMetadata(c = "com.talradex.tuntu.ui.user.ResetPsdActivity$requestResetPassword$2", f = "ResetPsdActivity.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class ResetPasswordErrorCoroutine extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    public Object error;

    public ResetPasswordErrorCoroutine(Continuation<? super ResetPasswordErrorCoroutine> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons args = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failure result would throw here, and the Unit passed by invoke never does, so the
        // handler ends quietly after any exception.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ResetPasswordErrorCoroutine coroutine = new ResetPasswordErrorCoroutine((Continuation) completion);
        coroutine.error = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Exception exception, Continuation<? super Unit> continuation) {
        return ((ResetPasswordErrorCoroutine) (Continuation) create(exception, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
