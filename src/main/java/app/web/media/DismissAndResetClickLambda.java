/*
 * Dialog button click handler: dismisses the dialog, then asks the activity to request permissions
 * again with the fixed value 0.
 */
package app.web.media;

import com.talradex.tuntu.ui.web.CameraH5Activity;

import app.ui.CustomDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissAndResetClickLambda extends Lambda implements Function1 {
    public final CustomDialog dialog;
    public final CameraH5Activity activity;

    // 设置弹窗按钮的监听
    @Override
    public Object invoke(Object it) {
        dialog.dismiss();
        // 重新性权限
        CameraH5Activity.requestPermissionsOn(activity, 0);
        return Unit.INSTANCE;
    }

    public DismissAndResetClickLambda(CustomDialog dialog, CameraH5Activity activity) {
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }
}
