/*
 * Fragment pager adapter whose page count and titles come from the package list, while the
 * fragments themselves are taken by index from the owning fragment's page list.
 */
package app.home.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talradex.tuntu.model.PackageBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 按套餐列表提供页面和标题的适配器
 */
public final class HomePagerAdapter extends FragmentStatePagerAdapter {
    public final List<PackageBean> pages;
    public final IndexFragment owner;

    public HomePagerAdapter(List<PackageBean> pages, IndexFragment owner,
                             FragmentManager fragmentManager) {
        super(fragmentManager);
        this.pages = pages;
        this.owner = owner;
    }

    public Fragment getItem(int position) {
        List<PackageFragment> fragments = owner.pages;
        // The two lists must line up: every position valid for the package list must also exist in
        // owner.pages, and a null page list or null entry fails the null check below.
        PackageFragment fragment = fragments == null ? null : fragments.get(position);
        Intrinsics.checkNotNull(fragment);
        return fragment;
    }

    public int getCount() {
        return this.pages == null ? 0 : pages.size();
    }

    public CharSequence getPageTitle(int position) {
        PackageBean bean;
        return pages != null && (bean = pages.get(position)) != null ? bean.getName() : null;
    }
}
