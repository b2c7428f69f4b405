/*
 * Vertical scroll container that stops claiming a touch gesture once the finger has moved sideways
 * by more than the system touch slop. Because of this, children that handle horizontal drags keep
 * receiving the gesture.
 */
package com.talradex.tuntu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import java.util.LinkedHashMap;

public final class MyNestedScrollView extends NestedScrollView {
    public int downX;
    public int moveX;
    public int touchSlop;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap();
        // The scaled touch slop is the pixel distance this display treats as a deliberate drag.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    // androidx.core.widget.NestedScrollView
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. Raw screen X is used, so the distance does
        // not depend on where this view is laid out.
        if (action == 0) {
            this.downX = (int) motionEvent.getRawX();
        } else if (action == 2) {
            // Example with touchSlop 24 and a down at x = 100: a move to x = 130 travels 30 pixels
            // and returns false without consulting NestedScrollView. A move to x = 110 still goes
            // to the superclass.
            this.moveX = (int) motionEvent.getRawX();
            // Horizontal drags are left to child views
            if (Math.abs(this.moveX - this.downX) > this.touchSlop) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
