/*
 * Makes text look heavier by stroking each glyph's outline as well as filling it. The stroke width
 * starts at 0.7, can be set from XML through the view's styleable, and is written into the view's
 * own paint on every draw, just before the normal text drawing runs.
 */
package com.talradex.tuntu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.talradex.tuntu.R;

import java.util.LinkedHashMap;

public final class MediumBoldTextView extends AppCompatTextView {
    public float strokeWidth;

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // Writing to the paint returned by getPaint changes the paint the superclass draws with.
        // Each glyph edge therefore grows by strokeWidth pixels, and the paint keeps this style
        // after the draw.
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    /**
     * Only stores the value. It is applied on the next onDraw, and nothing here asks for a redraw.
     */
    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public MediumBoldTextView(Context context) {
        this(context, null);
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        new LinkedHashMap();
        this.strokeWidth = 0.7f;
        // Index 0 is the first attribute in R.styleable.MediumBoldTextView. When that attribute is
        // absent, 0.7 is kept.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MediumBoldTextView, defStyleAttr, 0);
        this.strokeWidth = obtainStyledAttributes.getFloat(0, 0.7f);
        obtainStyledAttributes.recycle();
    }
}
