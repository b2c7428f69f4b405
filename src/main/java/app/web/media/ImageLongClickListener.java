/*
 * Long-press handler for the activity's web view that saves a pressed image. It reads the hit test
 * result, and if the target is an image it saves from the URL. Below Android Q, storage read and
 * write permissions are requested first, with the web rationale handlers, and
 * SaveImagePermissionCallback runs the save. From Q on, SavePictureTask is launched directly.
 */
package app.web.media;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.web.CommonH5Activity;

import com.permissionx.guolindev.PermissionMediator;
import com.talradex.tuntu.util.ExtKt;
import com.permissionx.guolindev.request.PermissionBuilder;

import me.jessyan.autosize.AutoSizeCompat;

public final class ImageLongClickListener implements View.OnLongClickListener {
    public final CommonH5Activity activity;
    /**
     * Only Boolean.FALSE disables saving; null counts as enabled.
     */
    public final Boolean enabled;

    // 保存图片到本地
    @Override
    public final boolean onLongClick(View v) {
        WebView webView = (WebView) activity._$_findCachedViewById(R.id.web_view);
        WebView.HitTestResult showImageItem;
        if (webView == null) {
            showImageItem = null;
        } else {
            showImageItem = webView.getHitTestResult();
        }
        boolean bl;
        // With no hit result or saving disabled, the method returns true and consumes the long
        // press without acting.
        if (showImageItem != null && !Boolean.FALSE.equals(enabled)) {
            Resources picDensity = activity.getResources();
            bl = false;
            // Reapplies AutoSize density conversion with 720 to the activity resources before any
            // permission dialog is shown.
            AutoSizeCompat.autoConvertDensity(picDensity, 720.0F, false);
            // For image hit types, getExtra holds the image URL.
            String url = showImageItem.getExtra(); //获取图片地址
            if (showImageItem.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || showImageItem.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) { //判断是否图片地址
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { //Android10以上不需要请求外部文件读写权限
                    PermissionBuilder request = new PermissionMediator(activity)
                            .permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                    request.explainReasonCallback = WebScopeRationaleHandler.INSTANCE;
                    request.forwardToSettingsCallback = WebListRationaleHandler.INSTANCE;
                    request.request(new SaveImagePermissionCallback(activity, url));
                } else {    //  解决Android 10 及以上保存方法的方案
                    // Hands the continuation from ExtKt.launch to SavePictureTask.run for the
                    // given URL.
                    ExtKt.launch(continuation -> new SavePictureTask(activity, url).run(continuation));
                }
            }
        } else {
            bl = true;
        }
        return bl;
    }

    public ImageLongClickListener(CommonH5Activity activity, Boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }
}
