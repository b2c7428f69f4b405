/*
 * Supplies a ViewPager with pages from a list of fragments and tab titles from a parallel list of
 * strings, matched by position. getCount uses the fragment list size, so the title list must be at
 * least that long or getPageTitle throws IndexOutOfBoundsException.
 */
package app.orders.viewmodel;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public List<? extends Fragment> fragments;
    public List<String> title;

    public TabPagerAdapter(Context context, List<String> list, List<? extends Fragment> list2, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.title = list;
        this.fragments = list2;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet, so
     * each list entry needs to be a distinct instance.
     */
    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public CharSequence getPageTitle(int position) {
        return this.title.get(position);
    }
}
