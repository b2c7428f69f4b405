/*
 * Runnable that, when run, turns its JSON object into a string and passes it to the bridge
 * callback for the stored request id.
 */
package app.web;

import org.json.JSONObject;

public final class CallbackJsonRunnable implements Runnable {
    public final JSONObject jsonObject;
    public final String requestId;
    public final JsBridge bridge;

    public CallbackJsonRunnable(JsBridge bridge, String requestId, JSONObject jsonObject) {
        this.bridge = bridge;
        this.requestId = requestId;
        this.jsonObject = jsonObject;
    }

    @Override
    public final void run() {
        JsBridge bridge = this.bridge;
        String requestId = this.requestId;
        JSONObject jsonObject = this.jsonObject;

        // toString gives the object's compact JSON text, which is delivered unchanged to the page.
        bridge.invokeCallback(requestId, jsonObject.toString());
    }
}
