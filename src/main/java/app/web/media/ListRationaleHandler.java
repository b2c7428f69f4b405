/*
 * Forward-to-settings callback for PermissionX: when permissions are permanently denied, it shows
 * a PermissionDialogFragment that sends the user to the app settings screen.
 */
package app.web.media;

import app.ui.PermissionDialogFragment;

import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;

import java.util.List;

public final class ListRationaleHandler implements ForwardToSettingsCallback {
    /**
     * One stateless instance serves every request.
     */
    public static final ListRationaleHandler INSTANCE = new ListRationaleHandler();

    // 请求权限时解释
    @Override
    public final void onForwardToSettings(ForwardScope scope, List permissions) {
        scope.showForwardToSettingsDialog(new PermissionDialogFragment(false, 1));
    }
}
