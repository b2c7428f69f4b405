/*
 * Runnable that shows the save-success message and then reports code 0 to the page callback for
 * the stored request id.
 */
package app.web;

import com.talradex.tuntu.util.ExtKt;

public final class SaveSuccessRunnable implements Runnable {
    public final JsBridge bridge;
    public final String requestId;

    public SaveSuccessRunnable(JsBridge bridge, String requestId) {
        this.bridge = bridge;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        JsBridge bridge = this.bridge;
        String requestId = this.requestId;

        // The text is read from the bridge activity's resources, so that activity must be non-null
        // when this runs.
        String string = bridge.activity.getResources().getString(com.talradex.tuntu.R.string._save_success);
       
        ExtKt.showToast(string);
        
        bridge.invokeCallback(requestId, "{'code': 0}");
    }
}
