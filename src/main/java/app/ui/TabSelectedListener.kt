/*
 * Keeps the indicator's first layer as wide as the newly selected tab's view; the indicator must
 * be a LayerDrawable, as TabIndicatorRunnable installs, or the cast throws.
 */
package app.ui

import android.graphics.drawable.LayerDrawable
import com.google.android.material.tabs.TabLayout

/**
 * TAB切换监听
 */
class TabSelectedListener(private val host: TabIndicatorConfig) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            val indicator =
                host.tabLayout?.tabSelectedIndicator as LayerDrawable
            indicator.setLayerWidth(0, tab.view.width)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
