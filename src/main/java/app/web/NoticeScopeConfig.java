/*
 * Shared singleton for the permission library. It shows a PermissionDialogFragment explaining why
 * the requested permissions are needed.
 */
package app.web;

import app.ui.PermissionDialogFragment;

import java.util.List;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

public final class NoticeScopeConfig implements ExplainReasonCallback {

    public static final NoticeScopeConfig INSTANCE = new NoticeScopeConfig();

    @Override
    public final void onExplainReason(ExplainScope scope, List deniedList) {
        // The denied list is not read, so the same dialog appears whatever was denied.
        PermissionDialogFragment dialogFragment = new PermissionDialogFragment(false, 1);
        
        scope.showRequestReasonDialog(dialogFragment);
    }
}
