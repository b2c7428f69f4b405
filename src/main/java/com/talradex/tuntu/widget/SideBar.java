/*
 * Touches set choose to the index of the letter under the finger and invalidate the view, and
 * onDraw then paints that letter highlighted. The optional listener hears each new letter and the
 * release. Drawing and hit testing split the content height into the same 26 equal slots.
 */
package com.talradex.tuntu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：A-Z 竖排，手指按下或滑到某个字母时回调 onLetterChanged，抬起时回调 onLetterReleased
 */
public final class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface LetterChangeListener {
        void onLetterChanged(String letter);

        void onLetterReleased();
    }

    private LetterChangeListener listener;
    /**
     * Index of the letter under the finger, -1 while the bar is not touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangeListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each letter gets an equal share of the content height, e.g. 520 px of content gives 20
        // px slots.
        float slot = (float) height / LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres each glyph vertically in its slot; ascent is negative, so subtracting the
        // ascent+descent midpoint moves the baseline down.
        float baselineOffset = slot / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            // the touched letter is drawn darker and bold
            paint.setColor(i == choose ? Color.parseColor("#3C78FF") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            canvas.drawText(LETTERS[i], x, getPaddingTop() + slot * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps y to a slot: with 520 px of content, a touch 45 px below the top padding gives
        // 45/520*26 = 2.25, truncated to 2, letter C; zero height yields -1.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Release clears the highlight on the next draw before the listener is told.
            choose = -1;
            invalidate();
            if (listener != null) {
                listener.onLetterReleased();
            }
            return true;
        }
        // A finger above or below the letters keeps the last letter chosen.
        if (index >= 0 && index < LETTERS.length && index != choose) {
            // Comparing with choose makes the listener fire once per letter change, not on every
            // move event.
            choose = index;
            invalidate();
            if (listener != null) {
                listener.onLetterChanged(LETTERS[index]);
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
