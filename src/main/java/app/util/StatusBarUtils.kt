/*
 * Activity extensions that make the status bar transparent and paint an adjustable black overlay
 * behind it. setTransparentStatusBar lets content lay out under the bar and then calls
 * setStatusBarOverlayAlpha(0). On its first call, setStatusBarOverlayAlpha adds a view with the id
 * fadeStatusBar, as tall as getStatusBarHeight, to the content view; later calls only re-show and
 * recolor that view. setLightStatusBar switches the icon colour, and setChildrenFitSystemWindows
 * makes the content's children pad themselves for the system bars.
 */
@file:JvmName("StatusBarUtils")

package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IntRange
import com.talradex.tuntu.R

fun Activity.setStatusBarOverlayAlpha(@IntRange(from = 0, to = 255) statusAlpha: Int) {
    val parent = this.findViewById<View>(android.R.id.content) as ViewGroup
    // Looking the view up by id means repeated calls reuse one overlay instead of stacking new
    // ones.
    val statusBarView = parent.findViewById<View>(R.id.fadeStatusBar)
    if (statusBarView != null) {
        if (statusBarView.visibility == View.GONE) {
            statusBarView.visibility = View.VISIBLE
        }
        // Alpha 0 is fully transparent and 255 is opaque black; 128 gives roughly half-dark.
        statusBarView.setBackgroundColor(Color.argb(statusAlpha, 0, 0, 0))
    } else {
        val statusBarView = View(this)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(this))
        statusBarView.layoutParams = lp
        statusBarView.setBackgroundColor(Color.argb(statusAlpha, 0, 0, 0))
        statusBarView.id = R.id.fadeStatusBar
        // Appended after the existing children, so it draws over them at the top of the content
        // area.
        parent.addView(statusBarView)
    }
}
/**
 *     获取状态栏高度
 */
fun getStatusBarHeight(context: Context): Int {
    val res = context.resources
    // Looks up the platform's own dimen by name and returns its size in pixels for the current
    // density.
    val resourceId = res.getIdentifier("status_bar_height","dimen","android")
    return res.getDimensionPixelSize(resourceId)
}
/**
 *     设置状态栏图标颜色
 *
 * @param isLightStatusBar 是否浅色状态栏
 */
fun Activity.setLightStatusBar(isLightStatusBar: Boolean): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val window = this.window
        val decorView = window.decorView
        if (isLightStatusBar) {
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // ANDing with the inverted flag clears only the light-status-bar bit and keeps all
            // other flags.
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        return true
    }
    // Below API 23 the flag does not exist, so false tells the caller that nothing changed.
    return false
}
fun Activity.setChildrenFitSystemWindows() {
    val parent = findViewById<View>(android.R.id.content) as ViewGroup
    for (i in 0 until parent.childCount) {
        val childView = parent.getChildAt(i)
        if (childView is ViewGroup) {
            childView.fitsSystemWindows = true
            childView.clipToPadding = true
        }
    }
}

fun Activity.setTransparentStatusBar(modeScrollView: View?) {
    window.statusBarColor = Color.TRANSPARENT
    // Assigning replaces every earlier flag, including a light-status-bar flag, so
    // setLightStatusBar must run after this.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    setStatusBarOverlayAlpha(0)
}
