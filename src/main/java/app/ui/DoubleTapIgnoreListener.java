package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class DoubleTapIgnoreListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        j.v.c.j_2.e(motionEvent, "e");
        // Returning true consumes the double tap, so nothing else acts on it.
        return true;
    }
}
