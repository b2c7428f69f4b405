/*
 * Reacts to guide-page selection by refreshing the activity's indicator dots and showing the start
 * button only on the last page, hiding it on every other page.
 */
package app.guide.actions;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.guide.GuideActivity;

/**
 * 翻页监听类
 */
public final class GuidePageListener implements ViewPager.OnPageChangeListener {
    public final GuideActivity activity;

    public GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageSelected(int position) {
        activity.updateDots(position);
        // The last page is at size minus one, so with three layouts the button shows at position 2
        // only; with an empty list the target is -1 and no position matches.
        if (position == activity.pageLayoutIds.size() - 1) {
            ((TextView) activity._$_findCachedViewById(R.id.btn_start)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) activity._$_findCachedViewById(R.id.btn_start)).setVisibility(View.GONE);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
