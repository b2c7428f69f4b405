/*
 * On a click, chooses between login, launching another app and switching tabs, based on the login
 * token, the static NavHostFragment.accelerating flag and the fragment's current app. The launch
 * intent comes from the package manager for the app's package_name and is started from the
 * fragment.
 */
package app.home.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.AppBean;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.home.NavHostFragment;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.ui.main.MainActivity;

import com.talradex.tuntu.util.ExtKt;

/**
 * Launch button. Logged-out users go to login, and when the static accelerating is false, tab 0 is
 * selected instead of launching.
 */
public final class LaunchAppClickListener implements View.OnClickListener {

    public final NavHostFragment fragment;

    public LaunchAppClickListener(NavHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment fragment = this.fragment;
        // The token check comes first, so a logged-out user never reaches the accelerating check.
        if (User.Companion.getLoginToken().length() == 0) {
            BaseActivity mainActivity = fragment.mainActivity;
            if (mainActivity != null) {
                mainActivity.startActivity(LoginActivity.class);
            }
        } else if (NavHostFragment.accelerating) {
            // A missing app or package name returns with no feedback. Only a
            // NullPointerException shows the hint below.
            try {
                // The app is read when the click happens, so a click launches whichever app the
                // fragment holds at that moment.
                AppBean appBean = fragment.app;
                if (appBean != null) {
                    String package_name = appBean.getPackage_name();
                    if (package_name != null) {
                        Activity activity = fragment.mainActivity;
                        // The intent stays null when there is no activity or package manager, and
                        // getLaunchIntentForPackage also returns null for a package with no launch
                        // entry; it is passed on without a check.
                        Intent intent = null;
                        if (activity != null) {
                            PackageManager packageManager = activity.getPackageManager();
                            if (packageManager != null) {
                                intent = packageManager.getLaunchIntentForPackage(package_name);
                            }
                        }
                        fragment.startActivity(intent);
                    }
                }
            } catch (NullPointerException e) {
                // R.string.nav_host_no_enter_hint
                String string = fragment.getResources().getString(2131820973);
                ExtKt.showToast(string);
            }
        } else {
            MainActivity mainActivity = fragment.mainActivity;
            if (mainActivity != null) {
                mainActivity.selectTab(0);
            }
        }
    }
}
