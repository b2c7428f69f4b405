/*
 * Applies a freshly loaded list of recharge records to the order record screen. The emitted list
 * replaces the activity's records, the pull-to-refresh spinner is stopped, and the adapter is
 * pointed at the records and told to redraw. An empty result shows the empty state view, and a
 * non-empty one hides it. The records list is shared with RechargeListObserver, which appends
 * later pages to the same list.
 */
package app.orders.viewmodel;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.RechargeRecord;
import com.talradex.tuntu.ui.my.orders.OrderRecordActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrderListObserver implements Observer {
    public final OrderRecordActivity activity;

    public OrderListObserver(OrderRecordActivity orderRecordActivity) {
        this.activity = orderRecordActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        OrderRecordActivity orderRecordActivity = this.activity;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(orderRecordActivity, "this$0");
        // A fresh first page replaces the current records
        orderRecordActivity.records.clear();
        List<RechargeRecord> records = orderRecordActivity.records;
        // A null emission fails this check, and by then the records have already been cleared.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        records.addAll(list);
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) orderRecordActivity._$_findCachedViewById(R.id.srl);
        // Each cached view lookup is null-checked, so a missing view is skipped rather than
        // dereferenced.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        // The adapter is still refreshed when the list is empty, so rows from the previous list
        // disappear before the empty state shows.
        if (orderRecordActivity.records.isEmpty()) {
            RechargeRecordAdapter emptyAdapter = orderRecordActivity.adapter;
            if (emptyAdapter != null) {
                emptyAdapter.records = orderRecordActivity.records;
                emptyAdapter.notifyDataSetChanged();
            }
            ConstraintLayout constraintLayout = (ConstraintLayout) orderRecordActivity._$_findCachedViewById(R.id.cl_empty_state);
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.VISIBLE);
                // Returning here skips the code below that hides the empty state.
                return;
            }
            return;
        }
        ConstraintLayout emptyStateLayout = (ConstraintLayout) orderRecordActivity._$_findCachedViewById(R.id.cl_empty_state);
        if (emptyStateLayout != null) {
            emptyStateLayout.setVisibility(View.GONE);
        }
        RechargeRecordAdapter rechargeRecordAdapter = orderRecordActivity.adapter;
        if (rechargeRecordAdapter != null) {
            List<RechargeRecord> updated = orderRecordActivity.records;
            Intrinsics.checkNotNullParameter(updated, "list");
            rechargeRecordAdapter.records = updated;
            rechargeRecordAdapter.notifyDataSetChanged();
        }
    }
}
