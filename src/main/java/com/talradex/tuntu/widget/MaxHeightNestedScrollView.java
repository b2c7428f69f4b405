/*
 * Nested scroll view whose height can be capped by an XML attribute or by setMaxHeight. onMeasure
 * replaces the parent's height limit with the cap when one is set.
 */
package com.talradex.tuntu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.talradex.tuntu.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class MaxHeightNestedScrollView extends NestedScrollView {

    /**
     * Zero or a negative value means no cap.
     */
    public int maxHeight = -1;

    public MaxHeightNestedScrollView(Context context) {
        this(context, null, 0);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap<>();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr…axHeightNestedScrollView)");
        // getLayoutDimension also accepts match_parent and wrap_content, which come back as
        // negative values and leave the view uncapped.
        maxHeight = typedArray.getLayoutDimension(0, maxHeight);
        typedArray.recycle();
    }

    public final int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Does not request a new layout; the cap takes effect at the next measure pass.
     */
    public final void setMaxHeight(int height) {
        maxHeight = height;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with a cap of 600: content 1000 tall is measured at 600 and scrolls, while
        // content 400 tall stays 400. The parent's own height limit is replaced, not combined with
        // the cap.
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) : heightMeasureSpec);
    }
}
