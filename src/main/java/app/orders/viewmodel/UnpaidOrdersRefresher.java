/*
 * A Runnable that, when run, has the unpaid-orders list's adapter redraw every row;
 * UnpaidOrdersFragment posts it after adding orders.
 */
package app.orders.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;

/**
 * Does the same full-list redraw as PaidOrdersRefresher, but for UnpaidOrdersFragment.
 */
public final class UnpaidOrdersRefresher implements Runnable {
    public final /* synthetic */ UnpaidOrdersFragment fragment;

    public UnpaidOrdersRefresher(UnpaidOrdersFragment unpaidOrdersFragment) {
        this.fragment = unpaidOrdersFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UnpaidOrdersFragment unpaidOrdersFragment = this.fragment;
        int pageIndex = UnpaidOrdersFragment.PAGE_INDEX;
        RecyclerView.Adapter adapter = ((RecyclerView) unpaidOrdersFragment._$_findCachedViewById(R.id.fragment_my_orders_paid_list)).getAdapter();
        // With no adapter set yet there is nothing to redraw.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
