/*
 * Opens the share dialog for a logged-in user, using the share info held by the fragment's main
 * activity, and sends anyone with an empty login token to the login screen.
 */
package app.home.viewmodel;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.ShareInfo;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.home.NavHostFragment;
import com.talradex.tuntu.ui.login.LoginActivity;

import com.talradex.tuntu.util.ExtKt;

public final class ShareClickListener implements View.OnClickListener {
    public final NavHostFragment fragment;

    public ShareClickListener(NavHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        NavHostFragment fragment = this.fragment;
        // Not logged in: open the login screen first
        if (User.Companion.getLoginToken().length() == 0) {
            BaseActivity baseActivity = fragment.mainActivity;
            if (baseActivity != null) {
                baseActivity.startActivity(LoginActivity.class);
            }
        } else {
            // When the user is logged in, the dialog opens only if both the activity and its
            // shareInfo are non-null; otherwise the tap does nothing.
            BaseActivity baseActivity = fragment.mainActivity;
            if (baseActivity != null) {
                ShareInfo shareInfo = baseActivity.shareInfo;
                if (shareInfo != null) {
                    ExtKt.showShareDialog(baseActivity, shareInfo, "1");
                }
            }
        }
    }
}
