/*
 * Opens profile editing from the my screen, but first sends the user to LoginActivity when the
 * stored login token is empty.
 */
package ui.my;

import com.talradex.tuntu.ui.my.EditInfoActivity;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditInfoClickListener implements View.OnClickListener {
    public final MyFragment fragment;

    public EditInfoClickListener(MyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        MyFragment myFragment = this.fragment;
        Intrinsics.checkNotNullParameter(myFragment, "this$0");
        // Any non-empty token counts as logged in; the token is not validated any further here.
        if (User.Companion.getLoginToken().length() == 0) {
            myFragment.startActivity(new Intent(myFragment.getActivity(), LoginActivity.class));
        } else {
            myFragment.startActivity(new Intent(myFragment.getContext(), EditInfoActivity.class));
        }
    }
}
