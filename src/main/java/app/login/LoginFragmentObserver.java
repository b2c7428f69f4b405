/*
 * Observer of password-login results for a LoginPsdFragment. A nonzero code surfaces an error only
 * for code 10001 with a message. Code 0 with a non-empty token starts PsdLoginSessionSaver through
 * ExtKt.launch and finishes the host activity.
 */
package app.login;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.BaseModel;
import com.talradex.tuntu.model.LoginBean;

import com.talradex.tuntu.util.ExtKt;

public final class LoginFragmentObserver implements Observer {
    public final LoginPsdFragment fragment;

    public LoginFragmentObserver(LoginPsdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        LoginPsdFragment loginPsdFragment = this.fragment;
        BaseModel baseModel = (BaseModel) object;
        int code = baseModel.getCode();
        // Codes other than 0 and 10001, or 10001 without a message, end here with no feedback to
        // the user.
        if (code != 0) {
            if (code == 10001) {
                String message = baseModel.getMessage();
                if (message != null) {
                    loginPsdFragment.showLoginError(message);
                }
            }
            return;
        }
        LoginBean data = (LoginBean) baseModel.getData();
        CharSequence token = data != null ? data.getToken() : null;
        // Null data, a null token or an empty token all count as empty, and in each case the
        // screen stays open.
        boolean isEmpty = token == null || token.length() == 0;
        if (!isEmpty) {
            ExtKt.launch(c -> new PsdLoginSessionSaver(baseModel).save(c));
            Activity activity = loginPsdFragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
