/*
 * Opens ActivityInivtationDetails when the view is clicked, using an explicit Intent with the
 * ShareActivity as context. The listener holds only that activity and reads nothing from the
 * clicked view.
 */
package app.share;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.share.ActivityInivtationDetails;
import com.talradex.tuntu.share.ShareActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShareInvitationClickListener implements View.OnClickListener {
    public final ShareActivity shareActivity;

    public ShareInvitationClickListener(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public final void onClick(View view) {
        ShareActivity shareActivity = this.shareActivity;
        int i = ShareActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(shareActivity, "this$0");
        shareActivity.startActivity(new Intent(shareActivity, ActivityInivtationDetails.class));
    }
}
