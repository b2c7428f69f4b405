/*
 * Image view that the user drags around inside its parent and that slides to the left or right
 * edge when released. On ACTION_DOWN it records the touch point and the parent's bounds, keeping
 * 96 dp clear at the bottom. ACTION_MOVE shifts the view by the finger's movement, clamped to
 * those bounds. ACTION_UP animates it to x 0 or to the right edge, depending on which half of the
 * parent the finger is in. isAtEdge decides whether the touch is consumed or handed to the default
 * ImageView handling.
 */
package com.talradex.tuntu.widget

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.sqrt

/**
 * 可移动的ImageView
 * 重写onTouchEvent，松手后吸附到左右边缘
 */
class DragImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) :
  AppCompatImageView(context, attrs, defStyle) {

  var dragging = false
  var lastTouchX = 0
  var lastTouchY = 0
  var maxX = 0
  var maxY = 0

  /**
   * True only when not dragging and x is exactly 0 or exactly maxX - width, the two end points of
   * the snap animations.
   */
  fun isAtEdge(): Boolean = !dragging && (x == 0f || x == (maxX - width).toFloat())

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    val rawX = event.rawX.toInt()
    val rawY = event.rawY.toInt()
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        isPressed = true
        dragging = false
        lastTouchX = rawX
        lastTouchY = rawY
        (parent as ViewGroup?)?.also {
          // At density 3 the reserved strip is 288 px, so a 2000 px tall parent gives maxY 1712.
          maxY = it.height -
            (96f * context.resources.displayMetrics.density + 0.5f).toInt()
          maxX = it.width
        }
      }
      MotionEvent.ACTION_MOVE -> {
        // Counts as dragging only once the parent bounds are known and the finger actually moved.
        dragging = maxY > 0 && maxX != 0
        var dx = rawX - lastTouchX
        var dy = rawY - lastTouchY
        var distance =
          sqrt(
            (dx * dx + dy * dy).toDouble()
          ).toInt()
        if (distance == 0) {
          dragging = false
        }
        var x = x + dx
        var y = y + dy
        // With maxX 1080 and width 200, a target x of 950 is clamped to 880; y is kept so the
        // bottom edge stays at or above maxY.
        if (x < 0) {
          x = 0f
        } else if (x > maxX - width) {
          x = (maxX - width).toFloat()
        }
        if (y < 0) {
          y = 0f
        } else if (y + height > maxY) {
          y = (maxY - height).toFloat()
        }
        setX(x)
        setY(y)
        lastTouchX = rawX
        lastTouchY = rawY
      }
      MotionEvent.ACTION_UP -> {
        if (!isAtEdge()) {
          isPressed = false
          // The side comes from the finger's raw screen x, not the view's position: with maxX
          // 1080, a release at 540 or more goes right.
          if (rawX >= maxX / 2) {
            //靠右吸附
            animate()
              .setInterpolator(DecelerateInterpolator())
              .setDuration(500)
              .xBy(maxX - width - x)
              .start()
          } else {
            //靠左吸附
            ObjectAnimator
              .ofFloat(
                this,
                "x",
                x,
                0f
              )
              .apply {
                interpolator = DecelerateInterpolator()
                duration = 500
                start()
              }
          }
        }
      }
    }
    // When the view rests at an edge and is not dragging, the event gets the default ImageView
    // handling, such as click detection; otherwise it is consumed here.
    return !isAtEdge() || super.onTouchEvent(event)
  }
}
