package app.web;

import g.g.b.a.e.a.gm1;

public final class AlbumExistsRunnable implements Runnable {
    public final JsBridge bridge;

    public AlbumExistsRunnable(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        JsBridge bridge = this.bridge;

        // Only a message is shown; no page callback is invoked.
        String string = bridge.activity.getResources().getString(cn.kzn.gyvpn.R.string._album_exists);
        
        gm1.N2(string);
    }
}
