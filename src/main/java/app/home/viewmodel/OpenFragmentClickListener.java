package app.home.viewmodel;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.home.NavHostFragment;
import com.talradex.tuntu.ui.login.LoginActivity;

/**
 * Calls startAcceleration only with a login token. An empty token sends the user to login, and only if
 * an activity is attached.
 */
public final class OpenFragmentClickListener implements View.OnClickListener {

    public final NavHostFragment fragment;

    public OpenFragmentClickListener(NavHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment fragment = this.fragment;
        if (User.Companion.getLoginToken().length() == 0) {
            BaseActivity mainActivity = fragment.mainActivity;
            if (mainActivity != null) {
                mainActivity.startActivity(LoginActivity.class);
            }
        } else {
            fragment.startAcceleration();
        }
    }
}
