/*
 * Turns reaching the end of the list into a background fetch of the next page of records. The
 * refresh layout argument is only null-checked, so this listener never ends the load itself; in
 * the shown code RechargeListObserver calls finishLoadMore or finishLoadMoreWithNoMoreData.
 */
package app.orders.viewmodel;

import com.talradex.tuntu.base.BaseVmActivity;
import com.talradex.tuntu.ui.my.orders.OrderRecordActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * On each load more (despite its name), this starts LoadMoreRechargeCoroutine on the activity's view
 * model. LoadMoreRechargeErrorHandler handles failures.
 */
public final class OrderRecordRefreshListener implements OnLoadMoreListener {
    public final OrderRecordActivity activity;

    public OrderRecordRefreshListener(OrderRecordActivity orderRecordActivity) {
        this.activity = orderRecordActivity;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        BaseVmActivity baseVmActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseVmActivity, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // The cast assumes the activity's view model is an OrderRecordViewModel and throws
        // ClassCastException otherwise.
        OrderRecordViewModel viewModel = (OrderRecordViewModel) baseVmActivity.getViewModel();
        LoadMoreRechargeErrorHandler loadMoreRechargeErrorHandler = new LoadMoreRechargeErrorHandler(viewModel, null);
        // The lambda captures the view model and receives the continuation the coroutine runs
        // with.
        ExtKt.launch(c -> LoadMoreRechargeCoroutineKt.LoadMoreRechargeCoroutine(viewModel, c), loadMoreRechargeErrorHandler);
    }
}
