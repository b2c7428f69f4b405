package app.orders.viewmodel;

import com.talradex.tuntu.base.BaseVmActivity;
import com.talradex.tuntu.ui.my.orders.OrderRecordActivity;

import g.g.b.a.e.a.gm1;

import kotlin.jvm.internal.Intrinsics;

/**
 * On load more, this starts RefreshRechargeCoroutine on the activity's view model.
 * RefreshRechargeErrorHandler handles failures.
 */
public final class OrderRecordLoadMoreListener implements g.m.a.b.b.c.f_2 {
    public final OrderRecordActivity activity;

    public OrderRecordLoadMoreListener(OrderRecordActivity orderRecordActivity) {
        this.activity = orderRecordActivity;
    }

    @Override
    public final void a(g.m.a.b.b.a.f_2 refreshLayout) {
        BaseVmActivity baseVmActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseVmActivity, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // This cast relies on OrderRecordActivity always supplying an OrderRecordViewModel.
        OrderRecordViewModel viewModel = (OrderRecordViewModel) baseVmActivity.getViewModel();
        RefreshRechargeCoroutine refreshRechargeCoroutine = new RefreshRechargeCoroutine(viewModel, null);
        RefreshRechargeErrorHandler refreshRechargeErrorHandler = new RefreshRechargeErrorHandler(viewModel, null);
        gm1.c2(refreshRechargeCoroutine, refreshRechargeErrorHandler, null, 4);
    }
}
