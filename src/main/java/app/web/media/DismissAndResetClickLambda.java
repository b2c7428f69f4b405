package app.web.media;

import com.talradex.tuntu.ui.web.CameraH5Activity;

import app.ui.CustomDialog;
import j.n_2;

/**
 * Dialog button handler that dismisses the dialog first, then calls requestPermissionsOn with 0
 * rather than storagePermissionRequest.
 */
public final class DismissAndResetClickLambda extends j.v.c.k_2 implements j.v.b.l_2 {
    public final CustomDialog dialog;
    public final CameraH5Activity activity;

    // 设置弹窗按钮的监听
    @Override
    public Object invoke(Object it) {
        dialog.dismiss();
        // 重新性权限
        CameraH5Activity.requestPermissionsOn(activity, 0);
        return n_2.a;
    }

    public DismissAndResetClickLambda(CustomDialog dialog, CameraH5Activity activity) {
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }
}
