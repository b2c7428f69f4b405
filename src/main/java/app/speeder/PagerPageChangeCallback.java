/*
 * Refreshes the speeder fragment's title when the pager comes to rest on a page.
 */
package app.speeder;

import androidx.viewpager2.widget.ViewPager2;

import com.talradex.tuntu.ui.speeder.SpeederFragment;

public final class PagerPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SpeederFragment fragment;

    public PagerPageChangeCallback(SpeederFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // A zero offset means position is fully on screen rather than mid-swipe, so the title is
        // not updated on every scroll frame.
        if (positionOffset == 0.0f) {
            fragment.updateTitle(position);
        }
    }
}
