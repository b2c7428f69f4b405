/*
 * Image view whose drawn content is clipped to a rectangle with 4 dp rounded corners. It opens an
 * offscreen layer the size of the last measurement and lets the normal image drawing run into it.
 * It then erases the four corner regions with a DST_OUT paint and restores the layer onto the
 * canvas.
 */
package com.talradex.tuntu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.mbridge.msdk.R;

import com.talradex.tuntu.util.ExtKt;

import java.util.LinkedHashMap;

public final class RoundGifImageView extends AppCompatImageView {
    /**
     * Measured size in pixels, updated by onMeasure. Both values are 0 before the first measure,
     * which gives an empty layer and shape.
     */
    public float width;
    public float height;
    public final Paint paint;

    public RoundGifImageView(Context context) {
        this(context, null);
    }

    public RoundGifImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new LinkedHashMap();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public void onDraw(Canvas canvas) {
        // 31 is Canvas.ALL_SAVE_FLAG. The separate layer lets DST_OUT erase only this view's
        // pixels and not whatever was already drawn beneath it.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, this.width, this.height, this.paint, 31);
        RectF rectF = new RectF(0.0f, 0.0f, this.width, this.height);
        Path path = new Path();
        Path roundRectPath = new Path();
        Path.Direction direction = Path.Direction.CCW;
        roundRectPath.addRoundRect(rectF, ExtKt.dpToPx(4), ExtKt.dpToPx(4), direction);
        path.addRect(rectF, direction);
        // Keep only the corners outside the rounded rectangle, then cut them out of the layer
        path.op(roundRectPath, Path.Op.DIFFERENCE);
        // The image has to be drawn before the corners are erased, because DST_OUT removes
        // existing destination pixels.
        super.onDraw(canvas);
        // With DST_OUT only the source alpha matters: each result pixel is the destination times
        // (1 - source alpha). The opaque white therefore clears the corners completely.
        this.paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.paint.setAntiAlias(true);
        canvas.drawPath(path, this.paint);
        // Clearing the xfermode lets the same paint, reused as the layer paint on the next draw,
        // composite normally.
        this.paint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = (float) getMeasuredWidth();
        this.height = (float) getMeasuredHeight();
    }
}
