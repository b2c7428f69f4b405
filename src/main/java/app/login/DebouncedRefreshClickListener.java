/*
 * Click listener that asks a LoginPsdFragment to attemptLogin, throttled by the static
 * Clock.startTime that the other login click listeners also read and write.
 */
package app.login;

import android.view.View;

import app.util.Clock;

public final class DebouncedRefreshClickListener implements View.OnClickListener {
    public final LoginPsdFragment fragment;

    public DebouncedRefreshClickListener(LoginPsdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that come within one second of the previous one.
        boolean canClick = (currentTimeMillis - Clock.startTime) / ((long) 1000) >= ((long) 1);
        // Updated even for dropped clicks, so taps kept under one second apart never get through;
        // for example, a 999 ms gap divides to 0 and is dropped.
        Clock.startTime = currentTimeMillis;
        if (canClick) {
            this.fragment.attemptLogin();
        }
    }
}
