/*
 * Pager whose swiping can be switched off. While noScroll is true, which is the default, both
 * touch handlers return false without passing events to ViewPager, so user drags do not move the
 * pages.
 */
package com.talradex.tuntu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;

public final class NoScrollViewPager extends ViewPager {
    public boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
        new LinkedHashMap();
    }

    public NoScrollViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new LinkedHashMap();
    }

    /**
     * The flag is read on every touch event, so a change applies from the next event.
     */
    public final void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    // androidx.viewpager.widget.ViewPager
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning false here keeps child views' touches from being taken over by the pager.
        return this.noScroll ? false : super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    // androidx.viewpager.widget.ViewPager
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.noScroll ? false : super.onTouchEvent(motionEvent);
    }
}
