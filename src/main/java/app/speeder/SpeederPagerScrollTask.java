/*
 * When run, reads the banner's current page and passes it to the fragment's updateTitle; if the
 * banner view is not found, updateTitle receives null.
 */
package app.speeder;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.speeder.SpeederFragment;
import com.to.aboomy.pager2banner.Banner;

public final class SpeederPagerScrollTask implements Runnable {
    public final SpeederFragment fragment;

    public SpeederPagerScrollTask(SpeederFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Banner banner = (Banner) this.fragment._$_findCachedViewById(R.id.vp);
        Integer currentPager = banner == null ? null : banner.getCurrentPager();
        this.fragment.updateTitle(currentPager);
    }
}
