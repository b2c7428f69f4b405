/*
 * Nested scroll view that reports a rightward drag as a swipe-back gesture and can have all touch
 * handling switched off. dispatchTouchEvent records where each gesture starts and fires
 * swipeBackListener once when the drag passes a third of the width. Otherwise it passes the event
 * on only while scrolling is enabled.
 */
package com.talradex.tuntu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class CustomNestedScrollView extends NestedScrollView {

    public boolean scrollingEnabled;
    public int downX;
    public boolean swiping;
    public Function0<Unit> swipeBackListener;

    public CustomNestedScrollView(Context context) {
        this(context, null);
    }

    public CustomNestedScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNestedScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap<>();
        // Starting as true means no swipe-back can fire until a down event resets it.
        swiping = true;
        scrollingEnabled = true;
    }

    public final void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    public final void setSwipeBackListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        swipeBackListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        int x = (int) e.getRawX();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                // Raw screen x, so the measured distance does not shift as the content scrolls.
                downX = (int) e.getRawX();
                int y = (int) e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // a rightward drag over a third of the width triggers swipe-back once per gesture
                if (x - downX > getWidth() / 3 && !swiping) {
                    // With a width of 1080 the threshold is 360: a down at 100 and a move to 461
                    // gives 361 and fires.
                    swiping = true;
                    Function0<Unit> listener = swipeBackListener;
                    if (listener != null) {
                        listener.invoke();
                    }
                    // The consumed move is not passed to super, so the content does not scroll on
                    // that event.
                    return true;
                }
                break;
        }
        // When scrolling is disabled, the event is dropped before it reaches super or any child.
        return scrollingEnabled && super.dispatchTouchEvent(e);
    }

}
