package app.share;

import android.view.View;

import com.talradex.tuntu.share.ShareActivity;

import j.v.c.j_2;

/**
 * Click handler that shares the activity's share link to the "weixin" target.
 */
public final class WeixinShareClickListener implements View.OnClickListener {
    public final ShareActivity shareActivity;

    public WeixinShareClickListener(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public final void onClick(View view) {
        ShareActivity shareActivity = this.shareActivity;
        int i = ShareActivity.CLASS_INIT;
        j_2.e(shareActivity, "this$0");
        // The two trailing arguments are always passed as empty strings.
        ShareHelper.companion.share(shareActivity, "weixin", shareActivity.shareLink, "", "");
    }
}
