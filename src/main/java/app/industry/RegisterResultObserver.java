/*
 * Observes the registration response. On code 0 it logs the user in at once, using the phone,
 * password and country code still on screen, with LoginErrorHandler handling failures, and then
 * shows the server's message. On any other code it shows a fixed failure message.
 */
package app.industry;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.BaseModel;
import com.talradex.tuntu.ui.register.NewRegisterActivity;
import com.talradex.tuntu.widget.MediumBoldTextView;

import com.talradex.tuntu.util.ExtKt;
import kotlin.text.StringsKt;

public final class RegisterResultObserver implements Observer {
    public final NewRegisterActivity activity;

    public RegisterResultObserver(NewRegisterActivity newRegisterActivity) {
        this.activity = newRegisterActivity;
    }

    @Override
    public final void onChanged(Object value) {
        NewRegisterActivity newRegisterActivity = this.activity;
        BaseModel baseModel = (BaseModel) value;
        int defaultValue = NewRegisterActivity.defaultValue;
        if (baseModel.getCode() == 0) {
            RegisterViewModel viewModel = newRegisterActivity.getViewModel();
            // Values are read from the views when the response arrives, so the login uses whatever
            // the fields hold at that moment.
            String phone = StringsKt.trim(String.valueOf(((AppCompatEditText) newRegisterActivity._$_findCachedViewById(R.id.et_phone)).getText())).toString();
            String password = String.valueOf(((AppCompatEditText) newRegisterActivity._$_findCachedViewById(R.id.et_psd)).getText());
            String countryCode = ((MediumBoldTextView) newRegisterActivity._$_findCachedViewById(R.id.tv_country_code)).getText().toString();
            ExtKt.launch(c -> new LoginRequestAction(countryCode, phone, password, null, null, viewModel).run(c), new LoginErrorHandler(null));
            String message = baseModel.getMessage();
            // A null message shows no toast; the login request has already been launched either
            // way.
            if (message != null) {
                ExtKt.showToast(message);
            }
        } else {
            ExtKt.showToast(newRegisterActivity.getResources().getString(2131821433));
        }
    }
}
