/*
 * Permission result callback for saving a WebView image: when every storage permission is granted,
 * it launches SavePictureTask for the stored URL. On any denial, nothing happens.
 */
package app.web.media;

import com.talradex.tuntu.ui.web.CommonH5Activity;

import com.permissionx.guolindev.callback.RequestCallback;
import com.talradex.tuntu.util.ExtKt;

import java.util.List;

public final class SaveImagePermissionCallback implements RequestCallback {
    public final CommonH5Activity activity;
    public final String imageUrl;

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        // There is no else branch, so a partial grant saves nothing and shows no message.
        if (allGranted) {
            // Hands the continuation from ExtKt.launch to SavePictureTask.run.
            ExtKt.launch(continuation -> new SavePictureTask(activity, imageUrl).run(continuation));
        }
    }

    public SaveImagePermissionCallback(CommonH5Activity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }
}
