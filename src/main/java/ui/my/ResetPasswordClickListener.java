/*
 * Opens the password reset screen from the my screen. Without a login token the user is sent to
 * LoginActivity. With a token, the reset screen opens only when the user's type is neither 2 nor
 * 3.
 */
package ui.my;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.ui.user.ResetPsdActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final MyFragment fragment;

    public ResetPasswordClickListener(MyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        MyFragment myFragment = this.fragment;
        Intrinsics.checkNotNullParameter(myFragment, "this$0");
        User.Companion companion = User.Companion;
        // Types are compared as strings with areEqual, which handles null, so a user with a null
        // type still gets the reset screen.
        if (companion.getLoginToken().length() == 0) {
            myFragment.startActivity(new Intent(myFragment.getActivity(), LoginActivity.class));
        } else if (!Intrinsics.areEqual(companion.getUser().getType(), "2") && !Intrinsics.areEqual(companion.getUser().getType(), "3")) {
            // User types "2" and "3" get no password reset screen
            myFragment.startActivity(new Intent(myFragment.getContext(), ResetPsdActivity.class));
        }
    }
}
