/*
 * Turns the pull gesture into a background reload of the order records. The refresh layout
 * argument is only null-checked, so this listener never stops the spinner itself; in the shown
 * code OrderListObserver does that by calling finishRefresh.
 */
package app.orders.viewmodel;

import com.talradex.tuntu.base.BaseVmActivity;
import com.talradex.tuntu.ui.my.orders.OrderRecordActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * On pull to refresh (despite its name), this starts RefreshRechargeCoroutine on the activity's view
 * model. RefreshRechargeErrorHandler handles failures.
 */
public final class OrderRecordLoadMoreListener implements OnRefreshListener {
    public final OrderRecordActivity activity;

    public OrderRecordLoadMoreListener(OrderRecordActivity orderRecordActivity) {
        this.activity = orderRecordActivity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        BaseVmActivity baseVmActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseVmActivity, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // The cast assumes the activity's view model is an OrderRecordViewModel and throws
        // ClassCastException otherwise.
        OrderRecordViewModel viewModel = (OrderRecordViewModel) baseVmActivity.getViewModel();
        RefreshRechargeErrorHandler refreshRechargeErrorHandler = new RefreshRechargeErrorHandler(viewModel, null);
        // The lambda captures the view model and receives the continuation the coroutine runs
        // with.
        ExtKt.launch(c -> RefreshRechargeCoroutineKt.RefreshRechargeCoroutine(viewModel, c), refreshRechargeErrorHandler);
    }
}
