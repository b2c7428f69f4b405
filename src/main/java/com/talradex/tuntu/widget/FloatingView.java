/*
 * Draggable floating panel that follows the finger inside its parent and, on release, slides to
 * the nearer side edge. onInterceptTouchEvent records the touch-down point and the parent's size,
 * and takes the gesture from children once movement passes the touch slop. onTouchEvent then moves
 * the view, keeping it inside the parent and below the status bar, and animates the snap on up.
 */
package com.talradex.tuntu.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class FloatingView extends LinearLayout {

    /**
     * Top limit for dragging; it is -1 when the system resource is not found.
     */
    public final int statusBarHeight;
    /**
     * Movement in pixels below which a touch still counts as a tap for the children.
     */
    public final int touchSlop;
    /**
     * Touch-down point in this view's own coordinates.
     */
    public float downX;
    public float downY;
    /**
     * Parent size captured on each down and used as the drag bounds.
     */
    public int parentHeight;
    public int parentTop;
    public int parentWidth;

    public FloatingView(Context context) {
        this(context, null, 0);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap<>();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int identifier = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = identifier > 0 ?  Resources.getSystem().getDimensionPixelSize(identifier) : -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                ViewParent parent = getParent();
                if (parent != null && (parent instanceof ViewGroup)) {
                    ViewGroup vg = (ViewGroup) parent;
                    parentHeight = vg.getMeasuredHeight();
                    parentWidth = vg.getMeasuredWidth();
                    parentTop = vg.getTop();
                }
            // Down falls through to this break, so it also returns false and the children still
            // get the tap.
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                // Example with a slop of 24: a 30 pixel move on either axis starts the drag, while
                // smaller moves stay with the child.
                if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored when the recorded start lies outside 0 to the parent's width
                // or height.
                if (downX < 0 || downY < 0 || downX > parentWidth || downY > parentHeight) {
                    break;
                } else {
                    // getX is relative to this view, which moves with the finger, so the delta is
                    // the finger's offset from where it first grabbed the view. Adding that delta
                    // to the current position keeps the grab point under the finger.
                    float deltaX = event.getX() - downX;
                    float deltaY = event.getY() - downY;
                    float objX = this.getX();
                    float objY = this.getY();
                    float newObjX;
                    float newObjY;
                    float newX = objX + deltaX;
                    float newY = objY + deltaY;
                    float maxX = parentWidth - getWidth();
                    float maxY = parentHeight - getHeight();
                    // Example: with a parent 1080 wide and a view 200 wide, newX 950 is held at
                    // 880, and newX -20 becomes 0.
                    if (newX < 0) {
                        newObjX = 0;
                    } else {
                        newObjX = Math.min(newX, maxX);
                    }
                    // The vertical range runs from the status bar height to parentHeight minus the
                    // view height.
                    if (newY < statusBarHeight) {
                        newObjY = statusBarHeight;
                    } else {
                        newObjY = Math.min(newY, maxY);
                    }
                    setX(newObjX);
                    setY(newObjY);
                }
                break;

            case MotionEvent.ACTION_UP:
                // snap to the nearer side, inset by 30dp
                int width = parentWidth / 2;
                // Raw screen x compared with half the parent width picks the side.
                if (event.getRawX() <= width) {
                    // At density 3.0 the inset is 30 × 3 + 0.5 = 90.5, cut to 90 pixels.
                    animate()
                            .setInterpolator(new AccelerateInterpolator())
                            .setDuration(200)
                            .x((int) (getContext().getResources().getDisplayMetrics().density * 30.0F + 0.5F))
                            .start();
                } else {
                    // With a parent 1080 wide, a view 200 wide and density 3.0, the target is 1080
                    // − 200 − 90 = 790.
                    animate()
                            .setInterpolator(new AccelerateInterpolator())
                            .setDuration(200)
                            .x(parentWidth - getWidth() - (int) (getContext().getResources().getDisplayMetrics().density * 30.0F + 0.5F))
                            .start();
                }
                break;
        }
        // Returning true keeps every event of the gesture coming to this view.
        return true;
    }

}
