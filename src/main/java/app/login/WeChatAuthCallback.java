/*
 * Callback that turns the WEIXIN authorization result map into a type "5" login. It reads
 * "access_token" and "openid" and passes them to LoginViewModel.requestLogin.
 */
package app.login;

import com.talradex.tuntu.ui.login.LoginActivity;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WeChatAuthCallback extends Lambda implements Function1 {
    public final LoginActivity activity;

    public WeChatAuthCallback(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object object) {
        Map map = (Map) object;
        String openId = null;
        String accessToken;
        // A null map leaves both values null, and the request is still sent.
        if (map == null) {
            accessToken = null;
        } else {
            accessToken = (String) map.get("access_token");
        }
        if (map != null) {
            openId = (String) map.get("openid");
        }
        // Mask 62 nulls phone, password, code and areaCode, so only the two token values go into
        // the request.
        LoginViewModel.requestLogin(this.activity.getViewModel(), "5", null, null, null, null, null,
                accessToken, openId, 62);
        return Unit.INSTANCE;
    }
}
