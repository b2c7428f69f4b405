/*
 * Opens a fixed contact page in CommonH5Activity from MyFragment. If no login token is stored, it
 * sends the user to LoginActivity instead.
 */
package ui.my;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.ui.web.CommonH5Activity;

import kotlin.jvm.internal.Intrinsics;

public final class MyContactUsClickListener implements View.OnClickListener {
    public final MyFragment fragment;

    public MyContactUsClickListener(MyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyFragment myFragment = this.fragment;
        int defaultValue = MyFragment.defaultValue;
        Intrinsics.checkNotNullParameter(myFragment, "this$0");
        // An empty token string counts as logged out. The method returns right after starting the
        // login screen, so the contact page opens only on a later tap.
        if (User.Companion.getLoginToken().length() == 0) {
            myFragment.startActivity(new Intent(myFragment.getActivity(), LoginActivity.class));
            return;
        }
        Intent intent = new Intent(myFragment.getContext(), CommonH5Activity.class);
        intent.putExtra("url", "portal.example/views/welfare/contact_us");
        intent.putExtra("supportSave", true);
        // Along with supportSave, the dark flag is sent as true.
        intent.putExtra("dark", true);
        myFragment.startActivity(intent);
    }
}
