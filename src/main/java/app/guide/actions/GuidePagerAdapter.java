/*
 * Pager adapter over a fixed list of prebuilt views. Each view is attached to the container when
 * its page is created and detached when the page is destroyed, and the view itself serves as the
 * page's key object.
 */
package app.guide.actions;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 引导页ViewPager适配器
 */
public final class GuidePagerAdapter extends PagerAdapter {
    public List<? extends View> pages;

    public GuidePagerAdapter(List<? extends View> list) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        this.pages = list;
    }

    public void destroyItem(ViewGroup container, int position,
                            Object obj) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(obj, "obj");
        container.removeView((View)obj);
    }

    public int getCount() {
        return this.pages.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // The same view object is added and returned, which is why isViewFromObject can decide by
        // plain equality.
        container.addView((View)pages.get(position));
        return pages.get(position);
    }

    public boolean isViewFromObject(View view1, Object view2) {
        Intrinsics.checkNotNullParameter(view1, "view");
        Intrinsics.checkNotNullParameter(view2, "view2");
        return Intrinsics.areEqual(view1, view2);
    }
}
