/*
 * Click handler on the forgot-password screen that checks the phone field. When it holds text, it
 * starts the code countdown and launches the SMS code job.
 */
package app.user.account;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.user.ForgetPasswordActivity;

import com.talradex.tuntu.util.ExtKt;

import kotlin.text.StringsKt;

/**
 * Requests a verification code for the entered phone number and starts the countdown.
 */
public final class SendCodeClickListener implements View.OnClickListener {

    public final ForgetPasswordActivity activity;

    public SendCodeClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The text is trimmed first, so input of three blanks trims to length 0 and shows the
        // toast.
        if (StringsKt.trim((CharSequence) ((EditText) activity._$_findCachedViewById(R.id.et_phone)).getText().toString())
                .toString().length() == 0) {
            ExtKt.showToast("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            CountDownTimer timer = activity.verifyCodeTimer;
            if (timer != null) {
                // The timer starts before the job. ForgetPasswordCodeErrorCoroutine resets it only
                // on HTTP 422, so other errors leave it running.
                timer.start();
            }
            ExtKt.launch(c -> SendSmsCodeJobKt.sendSmsCodeJob(activity, c), new ForgetPasswordCodeErrorCoroutine(activity, null));
        }
    }
}
