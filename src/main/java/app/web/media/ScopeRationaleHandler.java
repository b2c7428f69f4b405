/*
 * Explain-reason callback for PermissionX: when a permission is denied, it shows a
 * PermissionDialogFragment explaining why it is needed, so the request can be retried.
 */
package app.web.media;

import app.ui.PermissionDialogFragment;

import java.util.List;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

public final class ScopeRationaleHandler implements ExplainReasonCallback {
    /**
     * One stateless instance serves every request.
     */
    public static final ScopeRationaleHandler INSTANCE = new ScopeRationaleHandler();

    @Override
    public final void onExplainReason(ExplainScope scope, List permissions) {
        scope.showRequestReasonDialog(new PermissionDialogFragment(false, 1));
    }
}
