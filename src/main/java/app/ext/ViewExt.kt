package app.ext

import android.graphics.Paint
import android.widget.TextView

/**
 * Thickens the text by stroking the glyph outlines as well as filling them, [strokeWidth] wide
 * (0 = plain text), as MediumBoldTextView does.
 */
fun TextView.setViewAlpha(strokeWidth: Float) {
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = strokeWidth
    invalidate()
}
