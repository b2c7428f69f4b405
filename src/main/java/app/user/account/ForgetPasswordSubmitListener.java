/*
 * Click handler that reads the phone, verification code, both password fields and the country code
 * from the forgot-password screen. It starts the reset job only when the first four inputs are
 * filled.
 */
package app.user.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.user.ForgetPasswordActivity;

import com.talradex.tuntu.util.ExtKt;

/**
 * Validates the form and submits the new password.
 */
public final class ForgetPasswordSubmitListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordSubmitListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String phone = ((EditText) activity._$_findCachedViewById(R.id.et_phone)).getText().toString();
        String verifyCode = ((EditText) activity._$_findCachedViewById(R.id.et_phone_verify_code)).getText().toString();
        String password = ((EditText) activity._$_findCachedViewById(R.id.et_password)).getText().toString();
        String passwordConfirm = ((EditText) activity._$_findCachedViewById(R.id.et_password_confirm)).getText().toString();
        String countryCode = ((TextView) activity._$_findCachedViewById(R.id.tv_country_code)).getText().toString();
        // The lengths are tested untrimmed, so a field of spaces passes. The country code is not
        // checked, and the two passwords are not compared here but handed to resetPasswordJob.
        if (phone.length() != 0 && verifyCode.length() != 0 && password.length() != 0
                && passwordConfirm.length() != 0) {
            // Launched with a single argument and no error handler.
            ExtKt.launch(c -> ResetPasswordJobKt.resetPasswordJob(activity, password, passwordConfirm, phone, verifyCode, countryCode, c));
        } else {
            ExtKt.showToast("\u6ce8\u518c\u4fe1\u606f\u4e0d\u5b8c\u6574");
        }
    }
}
