/*
 * On click, opens LoginActivity through the fragment's mainActivity.
 */
package app.member.pay;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 登录点击[LoginClickListener]
 *
 */
public final class LoginClickListener implements View.OnClickListener {
    /**
     * Fragment whose mainActivity starts the login screen.
     */
    public final PaymentFragment fragment;

    @Override
    public final void onClick(View v) {
        PaymentFragment fragment = this.fragment;
        int DEFAULT_MODE = PaymentFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseActivity baseActivity = fragment.mainActivity;
        // With no mainActivity the click does nothing.
        if (baseActivity != null) {
            baseActivity.startActivity(LoginActivity.class);
        }

    }

    public LoginClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
