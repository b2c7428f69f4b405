/*
 * Click listener that closes the given LoginActivity by calling finish, with no check or state of
 * its own.
 */
package app.login;

import android.view.View;

import com.talradex.tuntu.ui.login.LoginActivity;

public final class LoginFinishClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginFinishClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
