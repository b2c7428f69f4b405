/*
 * Click handler for WEIXIN login on a LoginActivity. If the user agreement checkbox is ticked, it
 * asks UMShareAPI for WEIXIN platform info and passes a WeChatAuthCallback wrapped in a
 * WeixinAuthListener. Otherwise it shows the login_confirm_protocol toast, and no request is made.
 */
package app.login;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.share.WeixinAuthListener;
import com.talradex.tuntu.util.ExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WeChatLoginClickHandler extends Lambda implements Function1 {
    public final LoginActivity activity;

    public WeChatLoginClickHandler(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object object) {
        if (((AppCompatCheckBox) this.activity._$_findCachedViewById(R.id.cb_user_agreement)).isChecked()) {
            LoginActivity loginActivity = this.activity;
            WeChatAuthCallback weChatAuthCallback = new WeChatAuthCallback(loginActivity);
            UMShareAPI.get(loginActivity.getApplicationContext()).getPlatformInfo(loginActivity, SHARE_MEDIA.WEIXIN, new WeixinAuthListener(weChatAuthCallback));
        } else {
            String string = this.activity.getResources().getString(R.string.login_confirm_protocol);
            ExtKt.showToast(string);
        }
        return Unit.INSTANCE;
    }
}
