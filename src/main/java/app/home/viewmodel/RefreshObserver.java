/*
 * When the observed data changes, hides the loading dialog and ends the refresh of the
 * pull-to-refresh layout; the value itself is unused.
 */
package app.home.viewmodel;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * 数据变化时关闭加载框并结束刷新
 */
public final class RefreshObserver implements Observer {
    public final IndexFragment owner;

    public final void onChanged(Object it2) {
        IndexFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        BaseActivity activity = owner.activity;
        if (activity != null) {
            activity.hideLoading();
        }

        SmartRefreshLayout mRl = (SmartRefreshLayout)owner._$_findCachedViewById(R.id.rl);
        if (mRl != null) {
            // Ends the refresh after a 2000 ms delay, marked as not successful and with noMoreData
            // set to false.
            mRl.finishRefresh(2000, false, Boolean.FALSE);
        }

    }

    public RefreshObserver(IndexFragment owner) {
        this.owner = owner;
    }
}
