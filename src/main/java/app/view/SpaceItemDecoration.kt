/*
 * Gives each list item a gap of bottom pixels below it and paints that gap in color.
 * getItemOffsets reserves the space under every child, and onDraw fills a strip of the same height
 * below each laid-out child, spanning the list's width inside its padding.
 */
package app.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项间隔：每项下方留出 [bottom] 像素，并用 [color] 填充
 */
class SpaceItemDecoration(private val color: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        this.color = this@SpaceItemDecoration.color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // This sets the gap on every item, the last one included.
        outRect.bottom = bottom
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = (child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin).toFloat()
            c.drawRect(left, top, right, top + bottom, paint)
        }
    }
}
