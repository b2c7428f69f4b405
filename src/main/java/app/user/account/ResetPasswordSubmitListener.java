/*
 * Click handler on the reset screen that checks the code and both password fields. All three must
 * be non-empty. If the passwords differ, both fields are cleared, the first is focused, a toast is
 * shown and nothing is sent. Only matching passwords reach ResetPasswordRequest, with
 * ResetPasswordErrorCoroutine as its error handler.
 */
package app.user.account;

import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.user.ResetPsdActivity;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Validates the reset form and submits the new password.
 */
public final class ResetPasswordSubmitListener implements View.OnClickListener {
    public final ResetPsdActivity activity;


    public ResetPasswordSubmitListener(ResetPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // String.valueOf turns each field's Editable into a String; the mobile number is not read
        // here.
        String verifyCode = String.valueOf(((AppCompatEditText) activity._$_findCachedViewById(R.id.et_phone_verify_code)).getText());
        int et_password = R.id.et_password;
        String password = String.valueOf(((AppCompatEditText) activity._$_findCachedViewById(et_password)).getText());
        int et_password_confirm = R.id.et_password_confirm;
        String passwordConfirm = String.valueOf(((AppCompatEditText) activity._$_findCachedViewById(et_password_confirm)).getText());
        if (verifyCode.length() != 0 && password.length() != 0 && passwordConfirm.length() != 0) {
            // When Build.MANUFACTURER equals the checked literal and the API level is 27 or
            // higher, both password fields get text input type 1 with a password mask. This runs
            // before the comparison, on every submit that passes the empty check.
            if (Intrinsics.areEqual("HUAWEI", Build.MANUFACTURER) && Build.VERSION.SDK_INT >= 27) {
                // plain text input type with a password mask
                ((AppCompatEditText) activity._$_findCachedViewById(et_password)).setInputType(1);
                ((AppCompatEditText) activity._$_findCachedViewById(et_password))
                        .setTransformationMethod(PasswordTransformationMethod.getInstance());
                ((AppCompatEditText) activity._$_findCachedViewById(et_password_confirm)).setInputType(1);
                ((AppCompatEditText) activity._$_findCachedViewById(et_password_confirm))
                        .setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Intrinsics.areEqual is a null-safe equals. For example, abc123 against abc124
            // differs, so both fields are cleared and no request is made.
            if (!Intrinsics.areEqual(password, passwordConfirm)) {
                Editable text = ((AppCompatEditText) activity._$_findCachedViewById(et_password)).getText();
                if (text != null) {
                    text.clear();
                }
                Editable confirmText = ((AppCompatEditText) activity._$_findCachedViewById(et_password_confirm)).getText();
                if (confirmText != null) {
                    confirmText.clear();
                }
                ((AppCompatEditText) activity._$_findCachedViewById(et_password)).requestFocus();
                // R.string.reset_input_psd_hint
                String string = activity.getResources().getString(2131821450);
                ExtKt.showToast(string);
            } else {
                // A request is built only here, once all three fields are filled and the passwords
                // match, from the code, both passwords and the activity.
                ExtKt.launch(c -> new ResetPasswordRequest(verifyCode, password, passwordConfirm, activity).request(c), new ResetPasswordErrorCoroutine(null));
            }
        } else {
            // R.string.reset_info_hint
            String string = activity.getResources().getString(2131821448);
            ExtKt.showToast(string);
        }
    }
}
