package app.home.viewmodel;

import androidx.viewpager.widget.ViewPager;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.main.MainActivity;

import g.g.b.a.e.a.gm1;

import kotlin.jvm.internal.Intrinsics;

/**
 * 记住当前页后重新加载首页数据和广告
 */
public final class RefreshListener implements g.m.a.b.b.c.f_2 {
    public final IndexFragment owner;

    @Override
    public final void a(g.m.a.b.b.a.f_2 it) {
        IndexFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        ViewPager pager = (ViewPager)owner._$_findCachedViewById(R.id.vp);
        // The current page is stored before reloading. Without a pager it falls back to 0.
        owner.position = pager == null ? 0 : pager.getCurrentItem();
        MainActivity activity = owner.activity;
        if (activity != null) {
            BaseActivity.showLoading$default(activity, null, 1, null);
        }

        // Loading is shown before the data fetch starts, and the ads are requested afterwards.
        IndexViewModel viewModel = owner.getViewModel();
        gm1.c2(new FetchDataCoroutine(viewModel, null), new FetchDataErrorContinuation(viewModel, null), null, 4);
        owner.getViewModel().loadAds();
    }

    public RefreshListener(IndexFragment owner) {
        this.owner = owner;
    }
}
