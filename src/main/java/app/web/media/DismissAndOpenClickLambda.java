package app.web.media;

import com.talradex.tuntu.ui.web.CameraH5Activity;

import app.ui.CustomDialog;
import j.n_2;

public final class DismissAndOpenClickLambda extends j.v.c.k_2 implements j.v.b.l_2 {
    public final CustomDialog dialog;
    public final CameraH5Activity activity;

    @Override
    public Object invoke(Object it) {
        dialog.dismiss();
        // 重新性权限
        CameraH5Activity.requestPermissionsOn(activity, activity.storagePermissionRequest);
        return n_2.a;
    }

    public DismissAndOpenClickLambda(CustomDialog dialog, CameraH5Activity activity) {
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }
}
