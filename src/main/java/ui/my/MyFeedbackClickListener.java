/*
 * Opens the feedback page in CameraH5Activity from MyFragment. If the stored login token is empty,
 * it starts LoginActivity instead.
 */
package ui.my;

import android.content.Intent;
import android.view.View;

import app.net.api.ApiService;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.ui.web.CameraH5Activity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MyFeedbackClickListener implements View.OnClickListener {
    public final MyFragment fragment;

    public MyFeedbackClickListener(MyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyFragment myFragment = this.fragment;
        int defaultValue = MyFragment.defaultValue;
        Intrinsics.checkNotNullParameter(myFragment, "this$0");
        // The login check comes first, and on an empty token nothing after it runs.
        if (User.Companion.getLoginToken().length() == 0) {
            myFragment.startActivity(new Intent(myFragment.getActivity(), LoginActivity.class));
            return;
        }
        Intent intent = new Intent(myFragment.getContext(), CameraH5Activity.class);
        Objects.requireNonNull(ApiService.Companion);
        intent.putExtra("url", Intrinsics.stringPlus("https://", "portal.example/views/apph5/feedback"));
        intent.putExtra("dark", true);
        myFragment.startActivity(intent);
    }
}
