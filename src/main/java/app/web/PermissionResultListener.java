/*
 * Permission result callback that starts the bridge's picture download for a request once every
 * requested permission is granted.
 */
package app.web;

import java.util.List;
import com.permissionx.guolindev.callback.RequestCallback;

public final class PermissionResultListener implements RequestCallback {

    public final JsBridge bridge;
    public final String requestId;
    public final String callbackName;

    public PermissionResultListener(JsBridge bridge, String requestId, String callbackName) {
        this.bridge = bridge;
        this.requestId = requestId;
        this.callbackName = callbackName;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        JsBridge bridge = this.bridge;
        String requestId = this.requestId;
        String callbackName = this.callbackName;

        // If any permission is denied, nothing is called, so the page gets no callback from this
        // listener for that request.
        if (allGranted) {
            bridge.downloadPicture(requestId, callbackName);
        }
    }
}
