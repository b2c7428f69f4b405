/*
 * Behaves like SpeederLoginClickListener: an empty login token opens the login screen, any other
 * token opens the enterprise upgrade screen, and both launches happen only when the host is a
 * MainActivity. It holds a plain Fragment rather than a SpeederFragment, so it can be attached to
 * any fragment hosted in MainActivity.
 */
package app.speeder;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.ui.main.MainActivity;
import com.talradex.tuntu.ui.my.UpgradeEnterpriseActivity;
import com.talradex.tuntu.ui.speeder.SpeederFragment;

public final class SpeederUpgradeClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public SpeederUpgradeClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        BaseActivity activity = null;
        if (User.Companion.getLoginToken().length() == 0) {
            FragmentActivity fragmentActivity = fragment.getActivity();
            if (fragmentActivity instanceof MainActivity) {
                activity = (MainActivity) fragmentActivity;
            }
            if (activity != null) {
                activity.startActivity(LoginActivity.class);
            }
        } else {
            // getActivity returns null once the fragment is detached. Null fails the instanceof
            // test, which leaves activity null, so the tap is ignored.
            FragmentActivity fragmentActivity = fragment.getActivity();
            if (fragmentActivity instanceof MainActivity) {
                activity = (MainActivity) fragmentActivity;
            }
            if (activity != null) {
                activity.startActivity(UpgradeEnterpriseActivity.class);
            }
        }
    }
}
