package app.share;

import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import j.n_2;
import j.v.b.l_2;
import j.v.c.j_2;

import java.util.Map;

/**
 * Receives sign-in results for the "weixin" target. Only a completed sign-in reaches callback.
 */
public final class WeixinAuthListener implements UMAuthListener {
    public final l_2<Map<String, String>, n_2> callback;

    public WeixinAuthListener(l_2<? super Map<String, String>, n_2> l_2Var) {
        this.callback = (l_2<Map<String, String>, n_2>) (l_2) l_2Var;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // Cancel, start and error do not call callback, so the caller hears only of success.
        j_2.e("weixin auth cancel", "msg");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        this.callback.invoke(map);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append("weixin auth error:");
        // A null throwable is logged as "weixin auth error:null".
        sb.append(th == null ? null : th.getMessage());
        Log.e("umeng", sb.toString());
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        j_2.e("weixin auth start", "msg");
    }
}
