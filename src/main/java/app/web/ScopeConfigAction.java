/*
 * Shared singleton that, when permissions need enabling in system settings, shows a
 * PermissionDialogFragment leading the user there.
 */
package app.web;

import app.ui.PermissionDialogFragment;

import java.util.List;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

public final class ScopeConfigAction implements ForwardToSettingsCallback {

    public static final ScopeConfigAction INSTANCE = new ScopeConfigAction();

    @Override
    public final void onForwardToSettings(ForwardScope scope, List deniedList) {
        scope.showForwardToSettingsDialog(new PermissionDialogFragment(false, 1));
    }
}
