/*
 * Dialog button click handler: dismisses the dialog, then asks the activity to request permissions
 * again, passing its storagePermissionRequest value.
 */
package app.web.media;

import com.talradex.tuntu.ui.web.CameraH5Activity;

import app.ui.CustomDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissAndOpenClickLambda extends Lambda implements Function1 {
    public final CustomDialog dialog;
    public final CameraH5Activity activity;

    @Override
    public Object invoke(Object it) {
        dialog.dismiss();
        // 重新性权限
        CameraH5Activity.requestPermissionsOn(activity, activity.storagePermissionRequest);
        // Function1 from Kotlin needs a return value; Unit stands for none.
        return Unit.INSTANCE;
    }

    public DismissAndOpenClickLambda(CustomDialog dialog, CameraH5Activity activity) {
        // Arity 1 matches the single click argument, which is ignored.
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }
}
