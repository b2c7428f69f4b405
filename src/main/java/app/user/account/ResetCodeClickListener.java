/*
 * Click handler on the reset screen that starts the countdown and sends an SMS code request for a
 * mobile number fixed at construction.
 */
package app.user.account;

import android.os.CountDownTimer;
import android.view.View;

import com.talradex.tuntu.ui.user.ResetPsdActivity;

import com.talradex.tuntu.util.ExtKt;

/**
 * Starts the countdown and requests a verification code for the given mobile number.
 */
public final class ResetCodeClickListener implements View.OnClickListener {

    public final ResetPsdActivity activity;
    public final String mobile;


    public ResetCodeClickListener(ResetPsdActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public final void onClick(View view) {
        CountDownTimer timer = activity.countDownTimer;
        if (timer != null) {
            // The countdown starts before the request, so it runs even if sending fails.
            // ResetCodeErrorCoroutine then stops and resets it on any error.
            timer.start();
        }
        ExtKt.launch(c -> new SendSmsCodeRequest(mobile, activity).send(c), new ResetCodeErrorCoroutine(activity, null));
    }
}
