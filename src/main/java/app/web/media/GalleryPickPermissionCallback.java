/*
 * Handles the gallery permission result for the WebView file chooser. Any denied permission
 * cancels the pending chooser with null. When every permission is granted, it opens a picker over
 * the external image collection with request code 4.
 */
package app.web.media;

import android.content.Intent;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import com.talradex.tuntu.ui.web.CameraH5Activity;

import java.util.List;
import com.permissionx.guolindev.callback.RequestCallback;

public final class GalleryPickPermissionCallback implements RequestCallback {
    public final CameraH5Activity activity;

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        // A denial answers the chooser with null, so the WebView is not left waiting for a
        // selection.
        if (deniedList.size() != 0) {
            // 如果用户拒绝了权限，停止onShowFileChooser
            ValueCallback filePathCallback = activity.filePathCallback;
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
        }
        if (allGranted) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 4 tags this pick in the activity's onActivityResult.
            activity.startActivityForResult(intent, 4);
        }
    }

    public GalleryPickPermissionCallback(CameraH5Activity activity) {
        this.activity = activity;
    }
}
