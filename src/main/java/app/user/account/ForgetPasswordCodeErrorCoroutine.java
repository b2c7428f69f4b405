/*
 * Kotlin suspend lambda that takes an Exception and, when it is an HTTP 422 failure, stops the
 * activity's verification code countdown and puts it in its finished state. invoke builds a new
 * instance through create, which stores the exception in error, then runs invokeSuspend at once.
 * The body never suspends and returns Unit.
 */
package app.user.account;

import android.os.CountDownTimer;

import com.talradex.tuntu.ui.user.ForgetPasswordActivity;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import retrofit2.HttpException;

/**
 * Error handler for the verification code request of ForgetPasswordActivity.
 */
@DebugMetadata(c = "com.talradex.tuntu.ui.user.ForgetPasswordActivity$initListener$2$2", f = "ForgetPasswordActivity.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class ForgetPasswordCodeErrorCoroutine extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    // Holds the exception passed to create; invokeSuspend casts it back to Exception.
    public Object error;
    public final ForgetPasswordActivity activity;

    public ForgetPasswordCodeErrorCoroutine(ForgetPasswordActivity activity, Continuation<? super ForgetPasswordCodeErrorCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons args = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Exception exception = (Exception) error;
        // on HTTP 422 the countdown is stopped and reset
        if (exception instanceof HttpException &&
                ((HttpException) exception).code() == 422) {
            CountDownTimer timer = activity.verifyCodeTimer;
            if (timer != null) {
                timer.cancel();
            }
            // On an Android CountDownTimer, cancel does not call onFinish, so onFinish is called
            // here by hand to run the end-of-countdown handling. Any other error leaves the timer
            // running, and a null field at either read skips that step.
            CountDownTimer finishedTimer = activity.verifyCodeTimer;
            if (finishedTimer != null) {
                finishedTimer.onFinish();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ForgetPasswordCodeErrorCoroutine coroutine = new ForgetPasswordCodeErrorCoroutine(activity, (Continuation) completion);
        coroutine.error = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Exception exception, Continuation<? super Unit> continuation) {
        // Unit is passed as the result, so throwOnFailure never throws here.
        return ((ForgetPasswordCodeErrorCoroutine) (Continuation) create(exception, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
