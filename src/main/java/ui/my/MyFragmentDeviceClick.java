/*
 * Opens the device list from MyFragment when clicked, or the login screen instead when no user is
 * logged in.
 */
package ui.my;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.device.DeviceListActivity;
import com.talradex.tuntu.ui.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MyFragmentDeviceClick implements View.OnClickListener {
    public final MyFragment fragment;

    public MyFragmentDeviceClick(MyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        MyFragment myFragment = this.fragment;
        int i = MyFragment.defaultValue;
        Intrinsics.checkNotNullParameter(myFragment, "this$0");
        // An empty login token counts as logged out. The login Intent takes getActivity() as its
        // context, while the device-list Intent takes getContext().
        if (User.Companion.getLoginToken().length() == 0) {
            myFragment.startActivity(new Intent(myFragment.getActivity(), LoginActivity.class));
        } else {
            myFragment.startActivity(new Intent(myFragment.getContext(), DeviceListActivity.class));
        }
    }
}
