package app.industry;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.BaseModel;
import com.talradex.tuntu.ui.register.NewRegisterActivity;

import g.g.b.a.e.a.gm1;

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
        // Code 0 shows the "code sent" message. Any other code shows a prefix, a colon, then the
        // server's message text.
        if (baseModel.getCode() == 0) {
            g.b.a.a.a.Z(newRegisterActivity, 2131820754, "resources.getString(R.st…login_verify_send_phone)");
        } else {
            gm1.N2(newRegisterActivity.getResources().getString(2131820746) + ":" + baseModel.getMessage());
        }
    }
}
