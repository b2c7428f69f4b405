package app.orders.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;

/**
 * Does the same full-list redraw as PaidOrdersRefresher, but for PaidOrdersFragment.
 */
public final class PaidOrdersTabRefresher implements Runnable {
    public final /* synthetic */ PaidOrdersFragment fragment;

    public PaidOrdersTabRefresher(PaidOrdersFragment paidOrdersFragment) {
        this.fragment = paidOrdersFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PaidOrdersFragment paidOrdersFragment = this.fragment;
        int pageIndex = PaidOrdersFragment.PAGE_INDEX;
        RecyclerView.Adapter adapter = ((RecyclerView) paidOrdersFragment._$_findCachedViewById(R.id.fragment_my_orders_paid_list)).getAdapter();
        // With no adapter attached there is nothing to redraw, so the call is skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
