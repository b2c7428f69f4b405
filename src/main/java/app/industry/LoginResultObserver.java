/*
 * Observes the login response on the register screen. A code of 0 means success and closes the
 * activity; any other code leaves the screen open and shows a fixed error message from resources.
 */
package app.industry;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.BaseModel;
import com.talradex.tuntu.ui.register.NewRegisterActivity;
import com.talradex.tuntu.util.ExtKt;

public final class LoginResultObserver implements Observer {
    public final NewRegisterActivity activity;

    public LoginResultObserver(NewRegisterActivity newRegisterActivity) {
        this.activity = newRegisterActivity;
    }

    @Override
    public final void onChanged(Object value) {
        NewRegisterActivity newRegisterActivity = this.activity;
        BaseModel baseModel = (BaseModel) value;
        int defaultValue = NewRegisterActivity.defaultValue;
        // Only the code is checked; the server's own message is not shown here.
        if (baseModel.getCode() == 0) {
            newRegisterActivity.finish();
        } else {
            ExtKt.showToast(newRegisterActivity.getResources().getString(2131820743));
        }
    }
}
