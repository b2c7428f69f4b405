/*
 * Runnable that serializes a model with Gson and passes the JSON text to the bridge callback for
 * the stored request id.
 */
package app.web;

import com.talradex.tuntu.model.BaseModel;
import com.google.gson.Gson;

public final class JsonResponseRunnable implements Runnable {
    public final BaseModel bean;
    public final String requestId;
    public final JsBridge bridge;

    public JsonResponseRunnable(JsBridge bridge, String requestId, BaseModel bean) {
        this.bridge = bridge;
        this.requestId = requestId;
        this.bean = bean;
    }

    @Override
    public final void run() {
        JsBridge bridge = this.bridge;
        String requestId = this.requestId;
        BaseModel bean = this.bean;

        // A new Gson is created on each run. A null bean is serialized as the text null.
        bridge.invokeCallback(requestId, new Gson().toJson(bean));
    }
}
