/*
 * Rebuilds the IndexFragment's tabs and pages whenever a new package list arrives. First it hides
 * loading and marks apps as speeding when their ids are among the activity's seenKeys, then ends
 * the pull-to-refresh. If the page count changed, it detaches the old pager adapter. It then
 * clears and restyles the tabs and creates one PackageFragment per package. Last, it adds one
 * named tab per package, installs a new HomePagerAdapter and restores the fragment's saved
 * position on both pager and tabs.
 */
package app.home.viewmodel

import com.talradex.tuntu.util.dpToPx
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.model.PackageBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.ui.TabIndicatorConfig
import app.ui.TabIndicatorRunnable
import app.ext.setViewAlpha
import me.jessyan.autosize.AutoSizeCompat

class PackageListObserver(private val indexFragment: IndexFragment) : Observer<List<PackageBean>?> {
    override fun onChanged(packages: List<PackageBean>?) {
        val activity = indexFragment
        activity.activity?.hideLoading()

        // Flags are set only when the list is non-empty and the activity holds at least one key.
        // With no keys, each app keeps whatever is_speeding value it arrived with.
        if (packages?.isNotEmpty() == true) {
            val speedingIds = indexFragment.activity?.seenKeys
            if (speedingIds?.isNotEmpty() == true) {
                for (p1 in packages) {
                    for (p2 in p1.apps) {
                        p2.is_speeding = indexFragment.activity?.seenKeys?.contains(p2.id.toString()) == true
                    }
                }
            }
        }
        indexFragment.view?.findViewById<SmartRefreshLayout>(R.id.rl)?.finishRefresh()
        // For example, 3 old pages and 4 new packages detach the adapter. A null pages list
        // against a non-null package list also counts as a change.
        if (indexFragment.pages?.size != packages?.size) {
            val viewPager = indexFragment.view?.findViewById<ViewPager>(R.id.vp)
            viewPager?.adapter = null
        }

        indexFragment.view?.findViewById<TabLayout>(R.id.tabLayout)?.let { tabLayout ->
            tabLayout.removeAllTabs()
            val indicatorConfig = TabIndicatorConfig()
            indicatorConfig.tabLayout = tabLayout
            indicatorConfig.indicatorColor = ContextCompat.getColor(indexFragment.requireActivity(), R.color.bg_indigo_500)
            indicatorConfig.selectedTextColor = dpToPx(25)
            indicatorConfig.textSize = dpToPx(3)
            // post defers the styling runnable to the view's message queue, so it runs after the
            // current pass rather than immediately.
            indicatorConfig.tabLayout?.post(TabIndicatorRunnable(indicatorConfig))
        }

        // Each fragment gets its package under "packageX", which PackageFragment.onCreate reads
        // back. A null package list leaves pages null.
        indexFragment.pages = packages?.map { p ->
                val fragment = PackageFragment()
                val bundle = Bundle()
                bundle.putSerializable("packageX", p)
                fragment.arguments = bundle
                fragment
            }

        // Adding the first tab to an empty TabLayout selects it, which triggers
        // TabSelectionListener while the pager may still have no adapter.
        packages?.forEachIndexed{i,p->
            AutoSizeCompat.autoConvertDensityOfGlobal(indexFragment.resources)
            val tabItem =  indexFragment.view?.findViewById<TabLayout>(R.id.tabLayout)?.newTab()
            tabItem?.setCustomView(R.layout.ct_tablayout_home)
            tabItem?.let {it1 ->  indexFragment.view?.findViewById<TabLayout>(R.id.tabLayout)?.addTab(it1)  }
            val tv = indexFragment.view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(i)?.customView as TextView
            tv.text = p.name
            // Both branches reduce to i == position. With position 2 only tab 2 is styled as
            // selected, and with position 0 only tab 0 is.
            if (indexFragment.position != 0 && indexFragment.position == i || indexFragment.position == 0 && i == 0) {
                tv.setTextAppearance(MyApplication.context, R.style.TabLayoutTextSelected)
                tv.setViewAlpha( 0.7f)
            } else {
                tv.setTextAppearance(MyApplication.context, R.style.TabLayoutTextUnselected)
            }
        }

        indexFragment.view?.findViewById<ViewPager>(R.id.vp)?.adapter = HomePagerAdapter(packages,indexFragment,indexFragment.childFragmentManager)
        // Keeps every page alive: for example, 5 packages give a limit of 5. A null list gives 1.
        indexFragment.view?.findViewById<ViewPager>(R.id.vp)?.offscreenPageLimit = packages?.size ?: 1
        indexFragment.view?.findViewById<ViewPager>(R.id.vp)?.currentItem = indexFragment.position
        indexFragment.view?.findViewById<TabLayout>(R.id.tabLayout)?.let{
            it.setScrollPosition(indexFragment.position,0f,true,true)
        }
    }

}
