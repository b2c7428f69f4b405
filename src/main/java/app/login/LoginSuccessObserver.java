/*
 * Observer of login results for a LoginActivity. Any nonzero code is ignored. Code 0 with a
 * non-empty token launches LoginSessionSaver through ExtKt.launch, toasts the server message if
 * there is one and finishes the activity.
 */
package app.login;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.BaseModel;
import com.talradex.tuntu.model.LoginBean;
import com.talradex.tuntu.ui.login.LoginActivity;

import com.talradex.tuntu.util.ExtKt;

public final class LoginSuccessObserver implements Observer {
    public final LoginActivity activity;

    public LoginSuccessObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        LoginActivity activity = this.activity;
        BaseModel baseModel = (BaseModel) object;
        if (baseModel.getCode() != 0) {
            return;
        }
        LoginBean data = (LoginBean) baseModel.getData();
        CharSequence token = data != null ? data.getToken() : null;
        // Null data, a null token and an empty token are all treated as no login, leaving the
        // activity open and showing nothing.
        boolean isEmpty = token == null || token.length() == 0;
        if (!isEmpty) {
            ExtKt.launch(c -> new LoginSessionSaver(baseModel).save(c));
            String message = baseModel.getMessage();
            if (message != null) {
                ExtKt.showToast(message);
            }
            activity.finish();
        }
    }
}
