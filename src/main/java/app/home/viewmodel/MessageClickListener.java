/*
 * On a click, a user with an empty login token is sent to LoginActivity; anyone else gets
 * MessageNotificationActivity, opened for a result from the nav host fragment.
 */
package app.home.viewmodel;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.home.NavHostFragment;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.ui.message.MessageNotificationActivity;

public final class MessageClickListener implements View.OnClickListener {

    public final NavHostFragment fragment;

    public MessageClickListener(NavHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment fragment = this.fragment;
        // A token of length zero counts as logged out, and only this check decides which screen
        // opens.
        if (User.Companion.getLoginToken().length() == 0) {
            BaseActivity mainActivity = fragment.mainActivity;
            if (mainActivity != null) {
                mainActivity.startActivity(LoginActivity.class);
            }
        } else {
            // Serves only as a guard: the activity itself is not used, but without it the click
            // does nothing.
            ComponentActivity activity = fragment.mainActivity;
            if (activity != null) {
                // Started from the fragment, so the result comes back to the fragment's
                // onActivityResult under refreshRequestCode.
                fragment.startActivityForResult(new Intent(fragment.getContext(), MessageNotificationActivity.class), fragment.refreshRequestCode);
            }
        }
    }
}
