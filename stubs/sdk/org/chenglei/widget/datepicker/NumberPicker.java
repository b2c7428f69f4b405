// Stand-in for the date picker library's NumberPicker (org.chenglei.widget.datepicker), which the
// registry does not serve: one wheel column of whole numbers from min to max. It shows rowNumber rows
// with the chosen value in the middle row (in the flag text colour, the others in the text colour);
// a vertical drag moves the value up or down one row at a time.
package org.chenglei.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class NumberPicker extends View {
    /** Told when a drag changes the value. */
    interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldValue, int newValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minValue;
    private int maxValue;
    private int value;
    private int rowNumber = 3;
    private float textSize;
    private int textColor = Color.GRAY;
    private int flagTextColor = Color.BLACK;
    private float dragOffset;
    private float lastY;
    private OnValueChangeListener listener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public NumberPicker setTextSize(float textSize) {
        this.textSize = textSize;
        requestLayout();
        invalidate();
        return this;
    }

    /** How many rows show; an even number is rounded up to the next odd one so a row sits in the middle. */
    public NumberPicker setRowNumber(int rowNumber) {
        this.rowNumber = Math.max(1, rowNumber | 1);
        requestLayout();
        invalidate();
        return this;
    }

    public NumberPicker setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
        return this;
    }

    public NumberPicker setFlagTextColor(int flagTextColor) {
        this.flagTextColor = flagTextColor;
        invalidate();
        return this;
    }

    public int getValue() {
        return value;
    }

    public NumberPicker setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
        return this;
    }

    /** Sets the range and keeps the value inside it. */
    void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        setValue(value);
    }

    void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return textSize * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        int width = (int) (paint.measureText(String.valueOf(maxValue)) + textSize * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (rowHeight() * rowNumber) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(textSize);
        float rowHeight = rowHeight();
        float centreY = getHeight() / 2f;
        float baseline = -(paint.descent() + paint.ascent()) / 2f;
        int half = rowNumber / 2;
        for (int i = -half - 1; i <= half + 1; i++) {
            int shown = value + i;
            if (shown < minValue || shown > maxValue) {
                continue;
            }
            paint.setColor(i == 0 ? flagTextColor : textColor);
            canvas.drawText(String.valueOf(shown), getWidth() / 2f, centreY + i * rowHeight + dragOffset + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                float rowHeight = rowHeight();
                int oldValue = value;
                // Dragging down by a row shows the smaller neighbour in the middle, dragging up the larger.
                while (dragOffset > rowHeight / 2 && value > minValue) {
                    value--;
                    dragOffset -= rowHeight;
                }
                while (dragOffset < -rowHeight / 2 && value < maxValue) {
                    value++;
                    dragOffset += rowHeight;
                }
                dragOffset = Math.max(-rowHeight / 2, Math.min(rowHeight / 2, dragOffset));
                invalidate();
                if (value != oldValue && listener != null) {
                    listener.onValueChange(this, oldValue, value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
