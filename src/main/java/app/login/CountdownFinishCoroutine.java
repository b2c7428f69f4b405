package app.login;

import android.os.CountDownTimer;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.s.d;
import j.s.k.a.i_2;
import j.v.b.p_2;

/**
 * Passed alongside SmsCodeSender in SendSmsCodeCallback. It stops the countdown that the callback
 * started.
 */
@j.s.k.a.e(c = "com.talradex.tuntu.ui.login.LoginWithSmsFragment$initListener$2$1$2", f = "LoginWithSmsFragment.kt", l = {}, m = "invokeSuspend")
public final class CountdownFinishCoroutine extends i_2 implements p_2 {
    public final LoginWithSmsFragment fragment;

    public CountdownFinishCoroutine(LoginWithSmsFragment loginWithSmsFragment, d<? super CountdownFinishCoroutine> completion) {
        super(2, (d) completion);
        this.fragment = loginWithSmsFragment;
    }

    @Override
    public final d<n_2> create(Object obj, d<?> completion) {
        return (d<n_2>) (d) new CountdownFinishCoroutine(this.fragment, (d) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CountdownFinishCoroutine) create(obj, (d) obj2)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        gm1.f3(obj);
        // Cancel first so no further ticks fire. Then call onFinish by hand, because
        // CountDownTimer.cancel does not invoke it.
        CountDownTimer timer = this.fragment.countdownTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Read again rather than reusing the earlier value. Either read may be null, and the call
        // is skipped then.
        CountDownTimer finishedTimer = this.fragment.countdownTimer;
        if (finishedTimer != null) {
            finishedTimer.onFinish();
        }
        return n_2.a;
    }
}
