/*
 * Routes a tap on MyFragment to OrderRecordActivity for a user with a login token, or to
 * LoginActivity when the token is empty.
 */
package ui.my;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.ui.my.orders.OrderRecordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MyOrderRecordClickListener implements View.OnClickListener {
    public final MyFragment fragment;

    public MyOrderRecordClickListener(MyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyFragment myFragment = this.fragment;
        int defaultValue = MyFragment.defaultValue;
        Intrinsics.checkNotNullParameter(myFragment, "this$0");
        // Exactly one screen is started per tap. The login intent carries no extras.
        if (User.Companion.getLoginToken().length() == 0) {
            myFragment.startActivity(new Intent(myFragment.getActivity(), LoginActivity.class));
        } else {
            // This intent uses the fragment's context, while the login intent uses its activity.
            myFragment.startActivity(new Intent(myFragment.getContext(), OrderRecordActivity.class));
        }
    }
}
