/*
 * Observes LiveData on the register screen and stops the activity's verification-code countdown
 * whenever the observed value changes. The value itself is ignored.
 */
package app.industry;

import android.os.CountDownTimer;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.ui.register.NewRegisterActivity;

public final class CountdownResetObserver implements Observer {
    public final NewRegisterActivity activity;

    public CountdownResetObserver(NewRegisterActivity newRegisterActivity) {
        this.activity = newRegisterActivity;
    }

    @Override
    public final void onChanged(Object value) {
        NewRegisterActivity newRegisterActivity = this.activity;
        int defaultValue = NewRegisterActivity.defaultValue;
        CountDownTimer countDownTimer = newRegisterActivity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CountDownTimer countDownTimer2 = newRegisterActivity.countDownTimer;
        if (countDownTimer2 != null) {
            // Calling cancel on a CountDownTimer does not run onFinish, so onFinish is called
            // directly to run the end-of-countdown handler at once. If no timer is set, both steps
            // are skipped.
            countDownTimer2.onFinish();
        }
    }
}
