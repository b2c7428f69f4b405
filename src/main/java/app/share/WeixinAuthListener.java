/*
 * Umeng authorization listener for weixin. On completion it passes the result map to the callback
 * given at construction; cancel, start and error are only logged, so the callback runs only on
 * success. Errors go to Log with the tag "umeng" and the throwable's message, or "null" when no
 * throwable is given.
 */
package app.share;

import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import kotlin.Unit;
import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class WeixinAuthListener implements UMAuthListener {
    public final Function1<Map<String, String>, Unit> callback;

    public WeixinAuthListener(Function1<? super Map<String, String>, Unit> callback) {
        // The unchecked cast only narrows the wildcard type. The map reaches the callback exactly
        // as Umeng delivers it.
        this.callback = (Function1<Map<String, String>, Unit>) (Function1) callback;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ExtKt.logE("weixin auth cancel");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        this.callback.invoke(map);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append("weixin auth error:");
        sb.append(th == null ? null : th.getMessage());
        Log.e("umeng", sb.toString());
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ExtKt.logE("weixin auth start");
    }
}
