package app.home.viewmodel;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.home.NavHostFragment;
import com.talradex.tuntu.ui.login.LoginActivity;

/**
 * Opens the fragment's banner ad for a logged-in user. An empty login token opens the login
 * screen instead.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final NavHostFragment fragment;

    public LoginClickListener(NavHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        NavHostFragment fragment = this.fragment;
        // Not logged in: open the login screen first
        if (User.Companion.getLoginToken().length() == 0) {
            BaseActivity baseActivity = fragment.mainActivity;
            // With no activity attached, the click is ignored.
            if (baseActivity != null) {
                baseActivity.startActivity(LoginActivity.class);
            }
        } else {
            fragment.handleAdClick(fragment.adItem);
        }
    }
}
