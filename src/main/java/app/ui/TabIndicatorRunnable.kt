/*
 * Installs a rounded selected-tab indicator on the host's TabLayout after filling defaults into
 * the shared TabIndicatorConfig: textSize comes from the layout height, and normalTextColor serves
 * as the corner radius. On API 23 and up the shape sits in a bottom-centred layer sized textSize
 * by selectedTextColor. When no width is given, a TabSelectedListener keeps the layer as wide as
 * the selected tab.
 */
package app.ui

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.Gravity

/**
 * 配置TAB
 */
class TabIndicatorRunnable(private val host: TabIndicatorConfig) :
    Runnable {
    override fun run() {
        val shapeDrawable = ShapeDrawable()
        if(host.textSize == -1){
            // A textSize of -1 takes the tab layout's current height, which is only meaningful
            // once the layout has been laid out.
            host.textSize = host.tabLayout?.height!!
        }
        if(host.normalTextColor <= 0f) {
            // A non-positive radius defaults to half the height, e.g. textSize 8 gives 4f, or 100f
            // when textSize is 0.
            host.normalTextColor = if (host.textSize == 0) 100f else (host.textSize / 2).toFloat()
        }
        shapeDrawable.shape = RoundRectShape(
            floatArrayOf(
                host.normalTextColor, host.normalTextColor,
                host.normalTextColor, host.normalTextColor,
                host.normalTextColor, host.normalTextColor,
                host.normalTextColor, host.normalTextColor
            ), null, null
        )
        shapeDrawable.paint.style = Paint.Style.FILL
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val layerDrawable = LayerDrawable(
                arrayOf<Drawable>(shapeDrawable)
            )
            layerDrawable.setLayerHeight(0, host.textSize)
            layerDrawable.setLayerWidth(0, host.selectedTextColor)
            layerDrawable.setLayerGravity(0, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            if (host.selectedTextColor == 0 && host.textSize == 0) {
                host.tabLayout?.setSelectedTabIndicator(shapeDrawable)
            } else {
                host.tabLayout?.setSelectedTabIndicator(layerDrawable)
            }
            //这就表示屏幕上显示的指示线的高度
            host.tabLayout?.setSelectedTabIndicatorHeight(host.textSize)
            host.tabLayout?.setSelectedTabIndicatorColor(host.indicatorColor)
        }
        // A selectedTextColor of zero or less makes the layer width follow the tabs: it starts at
        // the first tab's view width, and the listener updates it on each selection.
        if (host.selectedTextColor <= 0) {
            if (host.tabLayout?.tabSelectedIndicator is LayerDrawable) {
                val indicator =
                    host.tabLayout?.tabSelectedIndicator as LayerDrawable
                val tab = host.tabLayout?.getTabAt(0)
                indicator.setLayerWidth(0, tab!!.view.width)
                host.tabLayout?.addOnTabSelectedListener(
                    TabSelectedListener(host)
                )
            }
        }
    }
}
