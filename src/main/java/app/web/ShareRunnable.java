/*
 * Runnable that opens a share dialog of the given type using the share information currently held
 * by the bridge's activity.
 */
package app.web;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.ShareInfo;

import com.talradex.tuntu.util.ExtKt;

public final class ShareRunnable implements Runnable {
    public final JsBridge bridge;
    public final String shareType;

    public ShareRunnable(JsBridge bridge, String shareType) {
        this.bridge = bridge;
        this.shareType = shareType;
    }

    @Override
    public final void run() {
        JsBridge bridge = this.bridge;
        String shareType = this.shareType;

        BaseActivity activity = bridge.activity;
        ShareInfo shareInfo = activity.shareInfo;

        // With no share information set on the activity, the run does nothing and no dialog
        // appears.
        if (shareInfo != null) {
            ExtKt.showShareDialog(activity, shareInfo, shareType);
        }
    }
}
