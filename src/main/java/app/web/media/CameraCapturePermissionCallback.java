/*
 * Handles the camera permission result for the WebView file chooser. Any denied permission cancels
 * the pending chooser callback with null. When every permission is granted, it builds a photo
 * destination, records its path and URI in the static fields of CameraFileUtils, and starts the
 * camera with request code 2. The fields are written before the camera starts, so they are set
 * when its result arrives.
 */
package app.web.media;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import com.talradex.tuntu.ui.web.CameraH5Activity;

import app.util.CameraFileUtils;

import java.io.File;
import java.util.List;
import java.util.Objects;
import com.permissionx.guolindev.callback.RequestCallback;

// 拍照
public final class CameraCapturePermissionCallback implements RequestCallback {
    public final CameraH5Activity activity;

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        // A denial must still answer the chooser: delivering null ends the pending file selection
        // instead of leaving the WebView waiting.
        if (deniedList.size() != 0) {
            //   如果用户拒绝了权限，停止onShowFileChooser
            ValueCallback filePathCallback = activity.filePathCallback;
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
        }
        if (allGranted) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            StringBuilder builder = new StringBuilder();
            // The external storage root is used only when the state is MEDIA_MOUNTED; otherwise
            // the photo goes under the app cache directory.
            File baseDir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? Environment.getExternalStorageDirectory() : activity.getCacheDir();
            File cacheDir = new File(baseDir, "h5pic");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            String cachePath = cacheDir.getPath();
            // Builds the file name from the current milliseconds, e.g. 12345 gives
            // "<base>/h5pic/12345.png", so each capture gets a new name.
            String photoPath = builder.append(cachePath).append('/').append(System.currentTimeMillis()).append(".png").toString();
            CameraFileUtils.filePath = photoPath;
            File photoFile = new File(CameraFileUtils.filePath);
            if (!photoFile.getParentFile().exists()) {
                photoFile.getParentFile().mkdirs();
            }
            // A leftover file with the same name is removed before the camera writes to it.
            if (photoFile.exists()) {
                photoFile.delete();
            }
            // 判断系统版本，7.0以上使用fileProvider的方式
            int sdkInt = Build.VERSION.SDK_INT;
            // Below Q the photo file is exposed through a URI with temporary read and write
            // grants; from Q on, a new MediaStore image row is inserted instead.
            if (sdkInt < Build.VERSION_CODES.Q) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri fileUri;
                // 添加FileProvider
                if (sdkInt >= Build.VERSION_CODES.N) {
                    //如果在Android7.0以上,使用FileProvider获取Uri
                    fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", photoFile);
                } else {
                    // Before N, a plain file URI is passed to the camera.
                    fileUri = Uri.fromFile(photoFile);
                }
                CameraFileUtils.contentUri = fileUri;
            } else {
                Uri uri;
                // The external image collection is used when storage is mounted, the internal one
                // otherwise; requireNonNull throws if the insert returns null, so the camera never
                // starts without an output target.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    uri = activity.getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    Objects.requireNonNull(uri);
                } else {
                    uri = activity.getContentResolver()
                            .insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
                    Objects.requireNonNull(uri);
                }
                CameraFileUtils.contentUri = uri;
            }
            // filePath is replaced by the URI's path component, and String.valueOf turns a null
            // path into the text "null".
            CameraFileUtils.filePath = String.valueOf(CameraFileUtils.contentUri.getPath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraFileUtils.contentUri);
            // Request code 2 tags this capture in the activity's onActivityResult.
            activity.startActivityForResult(intent, 2);
        }
    }

    public CameraCapturePermissionCallback(CameraH5Activity activity) {
        this.activity = activity;
    }
}
