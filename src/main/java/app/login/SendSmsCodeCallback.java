package app.login;

import android.app.Dialog;
import android.os.CountDownTimer;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.v.b.p_2;
import j.v.c.k_2;

import k.a.e1;

import org.json.JSONObject;

/**
 * Handles the reply to the SMS-code request. A ret of 0 starts the countdown and continues with
 * SmsCodeSender.
 */
public final class SendSmsCodeCallback extends k_2 implements p_2 {
    public final LoginWithSmsFragment fragment;
    public final String phone;

    public SendSmsCodeCallback(LoginWithSmsFragment loginWithSmsFragment, String phone) {
        super(2);
        this.fragment = loginWithSmsFragment;
        this.phone = phone;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        Dialog dialog = (Dialog) object;
        String data = (String) object2;
        try {
            // optInt returns 0 when "ret" is missing, so a reply without it counts as success. A
            // non-zero ret does nothing here.
            if (new JSONObject(data).optInt("ret") == 0) {
                CountDownTimer timer = this.fragment.countdownTimer;
                if (timer != null) {
                    timer.start();
                }
                gm1.c2(new SmsCodeSender(this.phone, this.fragment, data, null), new CountdownFinishCoroutine(this.fragment, null), null, 4);
            }
        } catch (Exception e) {
            // Dismiss the dialog on the main dispatcher when the response can't be handled.
            gm1.d2(e1.a, k.a.p2.q_2.c, null, new DismissDialogCoroutine(dialog, null), 2, null);
        }
        return n_2.a;
    }
}
