package app.industry;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.BaseModel;
import com.talradex.tuntu.ui.register.NewRegisterActivity;
import com.talradex.tuntu.widget.MediumBoldTextView;

import g.g.b.a.e.a.gm1;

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
        // After a successful register, log in straight away with the country code, phone and
        // password read back from the fields.
        if (baseModel.getCode() == 0) {
            NewRegisterViewModel viewModel = newRegisterActivity.getViewModel();
            String phone = j.b0.g_2.Q(String.valueOf(((AppCompatEditText) newRegisterActivity._$_findCachedViewById(R.id.et_phone)).getText())).toString();
            String password = String.valueOf(((AppCompatEditText) newRegisterActivity._$_findCachedViewById(R.id.et_psd)).getText());
            String countryCode = ((MediumBoldTextView) newRegisterActivity._$_findCachedViewById(R.id.tv_country_code)).getText().toString();
            gm1.c2(new LoginRequest(countryCode, phone, password, null, null, viewModel, null), new LoginErrorHandler(null), null, 4);
            String message = baseModel.getMessage();
            // The server message is shown only when present. A null message shows nothing more.
            if (message != null) {
                gm1.N2(message);
            }
        } else {
            g.b.a.a.a.Z(newRegisterActivity, 2131821433, "resources.getString(R.string.register_fail)");
        }
    }
}
