/*
 * Observer of SMS-login results for a LoginWithSmsFragment. Code 10001 toasts its message, and
 * other nonzero codes are silent. Code 0 with a non-empty token launches SaveLoginTokenAction
 * through ExtKt.launch, toasts the message if there is one and finishes the host activity.
 */
package app.login;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.BaseModel;
import com.talradex.tuntu.model.LoginBean;

import com.talradex.tuntu.util.ExtKt;

public final class SmsLoginObserver implements Observer {
    public final LoginWithSmsFragment fragment;

    public SmsLoginObserver(LoginWithSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        LoginWithSmsFragment loginWithSmsFragment = this.fragment;
        BaseModel baseModel = (BaseModel) object;
        // Shared by the error branch and the success branch; each one reads it fresh from the
        // model before use.
        String message;
        int code = baseModel.getCode();
        if (code != 0) {
            if (code == 10001) {
                message = baseModel.getMessage();
                if (message != null) {
                    ExtKt.showToast(message);
                }
            }
            return;
        }
        LoginBean data = (LoginBean) baseModel.getData();
        CharSequence token = data != null ? data.getToken() : null;
        // Null data, a null token or an empty token leave the fragment open with no message shown.
        boolean isEmpty = token == null || token.length() == 0;
        if (!isEmpty) {
            ExtKt.launch(c -> new SaveLoginTokenAction(baseModel).invoke(c));
            message = baseModel.getMessage();
            if (message != null) {
                ExtKt.showToast(message);
            }
            Activity activity = loginWithSmsFragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
