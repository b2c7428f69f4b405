/*
 * Opens SetActivity from the my screen. The login token is checked first, so a user without one
 * lands on LoginActivity instead.
 */
package ui.my;

import com.talradex.tuntu.ui.my.SetActivity;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileLoginClickListener implements View.OnClickListener {
    public final MyFragment fragment;

    public ProfileLoginClickListener(MyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        MyFragment myFragment = this.fragment;
        Intrinsics.checkNotNullParameter(myFragment, "this$0");
        // Without a login token the user is sent to the login screen first
        if (User.Companion.getLoginToken().length() == 0) {
            myFragment.startActivity(new Intent(myFragment.getActivity(), LoginActivity.class));
        } else {
            // Any non-empty token is enough to open the settings screen.
            myFragment.startActivity(new Intent(myFragment.getContext(), SetActivity.class));
        }
    }
}
