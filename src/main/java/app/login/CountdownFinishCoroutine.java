/*
 * Coroutine body that stops the SMS countdown held by a LoginWithSmsFragment and runs its finish
 * step at once. SendSmsCodeCallback hands a new instance to ExtKt.launch next to the SMS code
 * request. create binds the same fragment to a fresh continuation, and invoke calls create and
 * then invokeSuspend. The timer it touches is the one SendSmsCodeCallback starts just before that
 * launch.
 */
package app.login;

import android.os.CountDownTimer;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.ui.login.LoginWithSmsFragment$initListener$2$1$2", f = "LoginWithSmsFragment.kt", l = {}, m = "invokeSuspend")
public final class CountdownFinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginWithSmsFragment fragment;

    public CountdownFinishCoroutine(LoginWithSmsFragment loginWithSmsFragment, Continuation<? super CountdownFinishCoroutine> completion) {
        super(2, (Continuation) completion);
        this.fragment = loginWithSmsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CountdownFinishCoroutine(this.fragment, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CountdownFinishCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so in that case the timer is left
        // untouched.
        ResultKt.throwOnFailure(obj);
        CountDownTimer timer = this.fragment.countdownTimer;
        if (timer != null) {
            timer.cancel();
        }
        // onFinish is called by hand because CountDownTimer.cancel does not invoke it. The field
        // is read again here, and a null timer skips both steps.
        CountDownTimer finishedTimer = this.fragment.countdownTimer;
        if (finishedTimer != null) {
            finishedTimer.onFinish();
        }
        return Unit.INSTANCE;
    }
}
