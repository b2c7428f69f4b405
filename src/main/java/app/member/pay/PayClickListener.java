/*
 * Starts payment on click. Without a login token it opens login; otherwise it launches the WeChat
 * or Alipay pay job, depending on which radio button is checked, and passes the matching error
 * handler along with it.
 */
package app.member.pay;

import android.view.View;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.widget.CustomRadioButton;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 支付点击[PayClickListener]
 *
 */
public final class PayClickListener implements View.OnClickListener {
    public final PaymentFragment fragment;

    @Override
    public final void onClick(View v) {
        PaymentFragment fragment = this.fragment;
        int DEFAULT_MODE = PaymentFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // An empty token means the user is not logged in.
        if (User.Companion.getLoginToken().length() == 0) {
            BaseActivity baseActivity = fragment.mainActivity;
            if (baseActivity != null) {
                baseActivity.startActivity(LoginActivity.class);
            }

        } else if (((CustomRadioButton)fragment._$_findCachedViewById(R.id.rb_wx)).isChecked()) {
            // WeChat is tested first, so it wins if both buttons are checked; if neither is
            // checked, the click does nothing.
            ExtKt.launch(c -> new WechatPayJob(fragment).pay(c), new CardPayWxErrorHandler(null));

        } else if (((CustomRadioButton)fragment._$_findCachedViewById(R.id.rb_ali)).isChecked()) {
            ExtKt.launch(c -> new AliPayJob(fragment).pay(c), new CardPayAliErrorHandler(null));

        }
    }

    public PayClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
