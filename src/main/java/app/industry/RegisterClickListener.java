/*
 * Handles a click on the register button. After a one-second debounce that shares Clock.startTime
 * with SendCodeClickListener, it logs a button event and reads the phone, verification code,
 * password and country code from the screen. It checks these in a fixed order. If all pass, it
 * launches a RegisterAction on the activity's view model, with RegisterErrorHandler as the failure
 * callback.
 */
package app.industry;

import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.register.NewRegisterActivity;
import com.talradex.tuntu.widget.MediumBoldTextView;

import app.util.Clock;

import com.talradex.tuntu.util.ExtKt;
import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterClickListener implements View.OnClickListener {
    public final NewRegisterActivity activity;

    public RegisterClickListener(NewRegisterActivity newRegisterActivity) {
        this.activity = newRegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        NewRegisterActivity newRegisterActivity = this.activity;
        int defaultValue = NewRegisterActivity.defaultValue;
        // ignore clicks that come less than a second after the previous one
        long currentTimeMillis = System.currentTimeMillis();
        boolean clickAllowed = currentTimeMillis - Clock.startTime >= 1000L;
        // startTime is updated even when a click is rejected, so steady taps keep pushing the
        // window forward. For example, a tap at 10,000 ms followed by one at 10,600 ms gives a gap
        // of 600, which is under 1000, so the second tap is dropped. Because the field is shared,
        // a send-code tap also blocks a register tap that comes less than a second later.
        Clock.startTime = currentTimeMillis;
        if (clickAllowed) {
            // Both events are logged before validation, so attempts with empty fields are counted
            // too.
            ExtKt.trackEvent(newRegisterActivity, "register-button");
            ExtKt.gaEventPoint(newRegisterActivity, MapsKt.mutableMapOf(new Pair<>("eventCategory", "register-button"), new Pair<>("eventAction", "default")));
            // Values are taken exactly as typed, without trimming; only a field of length zero
            // fails the checks below.
            String phone = String.valueOf(((AppCompatEditText) newRegisterActivity._$_findCachedViewById(R.id.et_phone)).getText());
            String verifyCode = String.valueOf(((AppCompatEditText) newRegisterActivity._$_findCachedViewById(R.id.et_verify_code)).getText());
            int passwordId = R.id.et_psd;
            String password = String.valueOf(((AppCompatEditText) newRegisterActivity._$_findCachedViewById(passwordId)).getText());
            String countryCode = ((MediumBoldTextView) newRegisterActivity._$_findCachedViewById(R.id.tv_country_code)).getText().toString();
            // On devices whose manufacturer string matches, at API 27 or higher, the password
            // field is reset to input type 1 (InputType.TYPE_CLASS_TEXT). It is then given a
            // password transformation, so the text stays masked.
            if (Intrinsics.areEqual((Object) "HUAWEI", (Object) Build.MANUFACTURER) && Build.VERSION.SDK_INT >= 27) {
                AppCompatEditText appCompatEditText = (AppCompatEditText) newRegisterActivity._$_findCachedViewById(passwordId);
                if (appCompatEditText != null) {
                    appCompatEditText.setInputType(1);
                }
                AppCompatEditText appCompatEditText2 = (AppCompatEditText) newRegisterActivity._$_findCachedViewById(passwordId);
                if (appCompatEditText2 != null) {
                    appCompatEditText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
            // Checks stop at the first empty field, so each click shows at most one message. The
            // user-agreement box is checked last.
            if (phone.length() == 0) {
                ExtKt.showToast(newRegisterActivity.getResources().getString(2131820747));
            } else if (verifyCode.length() == 0) {
                ExtKt.showToast(newRegisterActivity.getResources().getString(2131820749));
            } else if (password.length() == 0) {
                ExtKt.showToast(newRegisterActivity.getResources().getString(2131820748));
            } else if (!((AppCompatCheckBox) newRegisterActivity._$_findCachedViewById(R.id.cb_user_agreement)).isChecked()) {
                ExtKt.showToast(newRegisterActivity.getResources().getString(2131820742));
            } else {
                RegisterViewModel viewModel = newRegisterActivity.getViewModel();
                RegisterErrorHandler registerErrorHandler = new RegisterErrorHandler(null);
                // The lambda captures the strings read above, so later edits to the fields cannot
                // change a request that has already been launched.
                ExtKt.launch(c -> new RegisterAction(countryCode, phone, password, verifyCode, (String) null, (String) null, viewModel).run(c), registerErrorHandler);
            }
        }
    }
}
