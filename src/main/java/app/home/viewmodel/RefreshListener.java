/*
 * On pull-to-refresh, records the pager's current page on the fragment, shows loading, then starts
 * the data fetch and the ad load through the view model.
 */
package app.home.viewmodel;

import androidx.viewpager.widget.ViewPager;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.main.MainActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 记住当前页后重新加载首页数据和广告
 */
public final class RefreshListener implements OnRefreshListener {
    public final IndexFragment owner;

    @Override
    public final void onRefresh(RefreshLayout it) {
        IndexFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        ViewPager pager = (ViewPager)owner._$_findCachedViewById(R.id.vp);
        // Stored on the fragment; falls back to 0 when the pager view is absent.
        owner.position = pager == null ? 0 : pager.getCurrentItem();
        MainActivity activity = owner.activity;
        if (activity != null) {
            activity.showLoading();
        }

        IndexViewModel viewModel = owner.getViewModel();
        // The fetch is launched with a FetchDataErrorContinuation built on the same view model,
        // and loadAds is called right after launch returns.
        ExtKt.launch(c -> FetchDataCoroutineKt.fetchData(viewModel, c), new FetchDataErrorContinuation(viewModel, null));
        owner.getViewModel().loadAds();
    }

    public RefreshListener(IndexFragment owner) {
        this.owner = owner;
    }
}
