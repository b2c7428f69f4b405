/*
 * Applies a further page of recharge records after a load more. A non-empty page is appended to
 * the activity's records and the adapter redraws. A null or empty page ends loading with no more
 * data and leaves the records unchanged. The records list is shared with OrderListObserver, which
 * replaces it on refresh.
 */
package app.orders.viewmodel;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.RechargeRecord;
import com.talradex.tuntu.ui.my.orders.OrderRecordActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeListObserver implements Observer {
    public final OrderRecordActivity activity;

    public RechargeListObserver(OrderRecordActivity orderRecordActivity) {
        this.activity = orderRecordActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        OrderRecordActivity orderRecordActivity = this.activity;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(orderRecordActivity, "this$0");
        // An empty page means there is nothing more to load
        if (list == null || list.isEmpty()) {
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) orderRecordActivity._$_findCachedViewById(R.id.srl);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            return;
        }
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) orderRecordActivity._$_findCachedViewById(R.id.srl);
        if (refreshLayout != null) {
            // The load animation is stopped before the append, so it stops even when no adapter is
            // set.
            refreshLayout.finishLoadMore();
        }
        List<RechargeRecord> records = orderRecordActivity.records;
        // This check cannot fail here, because null pages already returned above.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // For example, 20 records plus a page of 10 gives 30 rows after the redraw.
        records.addAll(list);
        RechargeRecordAdapter rechargeRecordAdapter = orderRecordActivity.adapter;
        if (rechargeRecordAdapter != null) {
            List<RechargeRecord> updated = orderRecordActivity.records;
            Intrinsics.checkNotNullParameter(updated, "list");
            rechargeRecordAdapter.records = updated;
            rechargeRecordAdapter.notifyDataSetChanged();
        }
    }
}
