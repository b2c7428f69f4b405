/*
 * Forward-to-settings callback for the image-saving request: after a permanent denial, it shows a
 * PermissionDialogFragment that sends the user to the app settings screen.
 */
package app.web.media;

import app.ui.PermissionDialogFragment;

import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;

import java.util.List;

public final class WebListRationaleHandler implements ForwardToSettingsCallback {
    /**
     * One stateless instance serves every request.
     */
    public static final WebListRationaleHandler INSTANCE = new WebListRationaleHandler();

    @Override
    public final void onForwardToSettings(ForwardScope scope, List permissions) {
        scope.showForwardToSettingsDialog(new PermissionDialogFragment(false, 1));
    }
}
