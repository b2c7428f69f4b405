/*
 * Keeps the tab strip and the pager in step: when a page is selected, it selects the tab at the
 * same index and asks that page's fragment to update its speeding state.
 */
package app.home.viewmodel;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talradex.tuntu.R;

import java.util.List;

/**
 * 翻页时同步选中对应标签并更新当前页
 */
public final class TabPageListener implements ViewPager.OnPageChangeListener {
    public final IndexFragment owner;

    public TabPageListener(IndexFragment owner) {
        this.owner = owner;
    }

    public void onPageSelected(int it1) {
        TabLayout tab = (TabLayout)owner._$_findCachedViewById(R.id.tabLayout);
        if (tab != null) {
            TabLayout.Tab tabItem = tab.getTabAt(it1);
            if (tabItem != null) {
                tabItem.select();
            }

        }

        List<PackageFragment> pages = owner.pages;
        if (pages != null) {
            // Assumes owner.pages has an entry for every pager position; a missing tab is skipped
            // by the null check above, but an index past the list's end throws here.
            PackageFragment page = pages.get(it1);
            if (page != null) {
                page.updateSpeedingState();
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
