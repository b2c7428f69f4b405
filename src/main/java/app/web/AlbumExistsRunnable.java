package app.web;

import com.talradex.tuntu.util.ExtKt;

public final class AlbumExistsRunnable implements Runnable {
    public final JsBridge bridge;
    public final String requestId;

    public AlbumExistsRunnable(JsBridge bridge, String requestId) {
        this.bridge = bridge;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        JsBridge bridge = this.bridge;

        // The message is shown, then the page callback for requestId receives code 0: the picture
        // is in the album.
        String string = bridge.activity.getResources().getString(com.talradex.tuntu.R.string._album_exists);
        
        ExtKt.showToast(string);

        bridge.invokeCallback(requestId, "{'code': 0}");
    }
}
