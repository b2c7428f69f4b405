// Stand-in for pager2banner's Banner (com.to.aboomy.pager2banner), which the registry does not serve:
// a view that pages its adapter's items through a ViewPager2 it wraps, optionally showing the
// neighbouring pages at its sides, and (unless turned off) moving on by itself every few seconds,
// back to the first page after the last.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL_MS = 3000L;

    private final ViewPager2 viewPager;
    private final CompositePageTransformer transformers = new CompositePageTransformer();
    private boolean autoPlay = true;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < count ? next : 0, next < count);
            }
            scheduleAutoPlay();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        viewPager.setPageTransformer(transformers);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getAdapter() {
        return viewPager.getAdapter();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(RecyclerView.Adapter adapter) {
        viewPager.setAdapter(adapter);
        scheduleAutoPlay();
    }

    /** Position of the page shown. */
    public int getCurrentPager() {
        return viewPager.getCurrentItem();
    }

    /**
     * Shows sideWidth pixels of the neighbouring pages on each side, with pageMargin pixels between
     * pages.
     */
    public Banner setPageMargin(int sideWidth, int pageMargin) {
        addPageTransformer(new MarginPageTransformer(Math.max(pageMargin, 0)));
        View pages = viewPager.getChildAt(0);
        if (pages instanceof RecyclerView) {
            int side = sideWidth + Math.abs(pageMargin);
            pages.setPadding(side, 0, side, 0);
            ((RecyclerView) pages).setClipToPadding(false);
        }
        return this;
    }

    public Banner addPageTransformer(ViewPager2.PageTransformer transformer) {
        transformers.addTransformer(transformer);
        return this;
    }

    /** Turns moving on by itself on or off (on by default). */
    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        scheduleAutoPlay();
        return this;
    }

    /** The callback hears the wrapped ViewPager2's page changes. */
    public Banner setOuterPageChangeListener(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    private void scheduleAutoPlay() {
        removeCallbacks(nextPage);
        if (autoPlay && isAttachedToWindow()) {
            postDelayed(nextPage, AUTO_PLAY_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
