package app.share;

import android.view.View;

import com.talradex.tuntu.share.ShareActivity;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(shareActivity, "this$0");
        // Title and description are passed as empty strings; the link goes in the link place.
        ShareHelper.Companion.share(shareActivity, "weixin", "", "", shareActivity.shareLink);
    }
}
