/*
 * Styles tab text as selected or unselected and keeps the pager in step with the chosen tab. A
 * page switch happens only when the pager has an adapter whose page count matches the tab count.
 * Otherwise the pager is sent to page 0.
 */
package app.home.viewmodel

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import app.ext.setViewAlpha

class TabSelectionListener(private val indexFragment: IndexFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tv = tab?.customView as TextView
        tv.setTextAppearance(MyApplication.context, R.style.TabLayoutTextSelected)
        tv.setViewAlpha( 0.7f)

        val viewPager = indexFragment.view?.findViewById<ViewPager>(R.id.vp)
        val pagerAdapter = viewPager?.adapter

        val tabLayout = indexFragment.view?.findViewById<TabLayout>(R.id.tabLayout)

        // Counts differ while PackageListObserver is rebuilding the tabs before it attaches the
        // new adapter. Jumping to a tab's position then could point past the old adapter's pages.
        if (viewPager == null || pagerAdapter == null || pagerAdapter.count != tabLayout!!.tabCount) {
            viewPager?.setCurrentItem(0,false)
        } else {
            // Switches pages without a scroll animation.
            viewPager.setCurrentItem(tab?.position ?: 0, false)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tv2 = tab?.customView as TextView
        tv2.setTextAppearance(MyApplication.context, R.style.TabLayoutTextUnselected)
        tv2.setViewAlpha( 0.0f)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // 忽略选择相同选项卡
    }
}
