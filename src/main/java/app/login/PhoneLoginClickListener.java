/*
 * Click listener that starts sending an SMS code from a LoginWithSmsFragment. After the shared
 * one-second Clock throttle, it reads and trims the phone field. An empty value shows a prompt
 * toast. Otherwise ExtKt.showVerifyDialog is shown on the activity with a SendSmsCodeCallback
 * bound to the trimmed phone.
 */
package app.login;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import com.talradex.tuntu.R;

import app.util.Clock;
import com.talradex.tuntu.util.ExtKt;
import kotlin.text.StringsKt;

public final class PhoneLoginClickListener implements View.OnClickListener {
    public final LoginWithSmsFragment fragment;

    public PhoneLoginClickListener(LoginWithSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that come within one second of the previous one.
        boolean canClick = (currentTimeMillis - Clock.startTime) / ((long) 1000) >= ((long) 1);
        Clock.startTime = currentTimeMillis;
        if (canClick) {
            LoginWithSmsFragment loginWithSmsFragment2 = this.fragment;
            // Surrounding whitespace is removed first, so " 123 " becomes "123" and input of only
            // spaces becomes empty and gets the toast.
            String phone = StringsKt.trim(String.valueOf(
                    ((AppCompatEditText) loginWithSmsFragment2._$_findCachedViewById(R.id.et_phone)).getText()))
                    .toString();
            boolean isEmpty = phone.length() == 0;
            if (isEmpty) {
                String string = loginWithSmsFragment2.getResources().getString(R.string.login_input_phone_code);
                ExtKt.showToast(string);
            } else {
                // With a detached fragment getActivity is null, and the click does nothing
                // further.
                FragmentActivity activity = loginWithSmsFragment2.getActivity();
                if (activity != null) {
                    ExtKt.showVerifyDialog(activity, new SendSmsCodeCallback(loginWithSmsFragment2, phone));
                }
            }
        }
    }
}
