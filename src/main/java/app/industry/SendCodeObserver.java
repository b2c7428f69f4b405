/*
 * Observes the send-code response. Code 0 shows a success message from resources; any other code
 * shows a fixed failure text followed by a colon and the server's message.
 */
package app.industry;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.BaseModel;
import com.talradex.tuntu.ui.register.NewRegisterActivity;

import com.talradex.tuntu.util.ExtKt;

public final class SendCodeObserver implements Observer {
    public final NewRegisterActivity activity;

    public SendCodeObserver(NewRegisterActivity newRegisterActivity) {
        this.activity = newRegisterActivity;
    }

    @Override
    public final void onChanged(Object value) {
        NewRegisterActivity newRegisterActivity = this.activity;
        BaseModel baseModel = (BaseModel) value;
        int defaultValue = NewRegisterActivity.defaultValue;
        if (baseModel.getCode() == 0) {
            ExtKt.showToast(newRegisterActivity.getResources().getString(2131820754));
        } else {
            // For example, failure text F and message "busy" give the toast "F:busy".
            ExtKt.showToast(newRegisterActivity.getResources().getString(2131820746) + ":" + baseModel.getMessage());
        }
    }
}
