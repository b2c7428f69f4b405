/*
 * Runnable that switches the main activity to the tab at index 3.
 */
package app.web;

import com.talradex.tuntu.ui.main.MainActivity;

public final class SwitchTabRunnable implements Runnable {
    public final MainActivity activity;

    public SwitchTabRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;

        activity.selectTab(3);
    }
}
