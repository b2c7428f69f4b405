/*
 * Gesture listener that claims double taps by returning true from onDoubleTap, while doing nothing
 * else with them.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleTapIgnoreListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return true;
    }
}
