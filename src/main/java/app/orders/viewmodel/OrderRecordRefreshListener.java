package app.orders.viewmodel;

import com.talradex.tuntu.base.BaseVmActivity;
import com.talradex.tuntu.ui.my.orders.OrderRecordActivity;

import g.g.b.a.e.a.gm1;

import kotlin.jvm.internal.Intrinsics;

/**
 * On each pull to refresh, this starts LoadMoreRechargeCoroutine on the activity's view model.
 * LoadMoreRechargeErrorHandler handles failures.
 */
public final class OrderRecordRefreshListener implements g.m.a.b.b.c.e {
    public final OrderRecordActivity activity;

    public OrderRecordRefreshListener(OrderRecordActivity orderRecordActivity) {
        this.activity = orderRecordActivity;
    }

    @Override
    public final void a(g.m.a.b.b.a.f_2 refreshLayout) {
        BaseVmActivity baseVmActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseVmActivity, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // This cast relies on OrderRecordActivity always supplying an OrderRecordViewModel.
        OrderRecordViewModel viewModel = (OrderRecordViewModel) baseVmActivity.getViewModel();
        LoadMoreRechargeCoroutine loadMoreRechargeCoroutine = new LoadMoreRechargeCoroutine(viewModel, null);
        LoadMoreRechargeErrorHandler loadMoreRechargeErrorHandler = new LoadMoreRechargeErrorHandler(viewModel, null);
        gm1.c2(loadMoreRechargeCoroutine, loadMoreRechargeErrorHandler, null, 4);
    }
}
