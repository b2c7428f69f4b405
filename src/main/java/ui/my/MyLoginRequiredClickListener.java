/*
 * Click handler for MyFragment that starts LoginActivity when the stored login token is empty, and
 * otherwise does nothing.
 */
package ui.my;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MyLoginRequiredClickListener implements View.OnClickListener {
    public final MyFragment fragment;

    public MyLoginRequiredClickListener(MyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyFragment myFragment = this.fragment;
        int defaultValue = MyFragment.defaultValue;
        // Throws if the captured fragment is null, before the token is read.
        Intrinsics.checkNotNullParameter(myFragment, "this$0");
        // Login state is judged only by token length, so any non-empty token counts as logged in.
        if (User.Companion.getLoginToken().length() == 0) {
            myFragment.startActivity(new Intent(myFragment.getActivity(), LoginActivity.class));
        }
    }
}
