/*
 * Kotlin suspend lambda used as the error handler for the reset screen's SMS code request. invoke
 * creates a new instance through create, storing the exception in error, and runs invokeSuspend
 * directly with Unit; the body never suspends. Unlike the forgot-password handler, it acts on
 * every exception, not only on HTTP 422.
 */
package app.user.account;

import android.os.CountDownTimer;

import com.talradex.tuntu.ui.user.ResetPsdActivity;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Error handler for the verification code request of ResetPsdActivity; stops and resets the countdown.
 */
@DebugMetadata(c = "com.talradex.tuntu.ui.user.ResetPsdActivity$initView$2$2", f = "ResetPsdActivity.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class ResetCodeErrorCoroutine extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    public final ResetPsdActivity activity;
    public Object error;

    // activity supplies the timer to reset; completion is handed to SuspendLambda with arity 2.
    public ResetCodeErrorCoroutine(ResetPsdActivity activity, Continuation<? super ResetCodeErrorCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons args = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CountDownTimer timer = activity.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        // cancel alone does not call onFinish on an Android CountDownTimer, so onFinish is called
        // by hand to restore the end-of-countdown state. Each read of the nullable field is
        // checked separately.
        CountDownTimer finishedTimer = activity.countDownTimer;
        if (finishedTimer != null) {
            finishedTimer.onFinish();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ResetCodeErrorCoroutine coroutine = new ResetCodeErrorCoroutine(activity, (Continuation) completion);
        coroutine.error = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Exception exception, Continuation<? super Unit> continuation) {
        return ((ResetCodeErrorCoroutine) (Continuation) create(exception, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
