/*
 * Runnable that redraws a list. It looks up the fragment_my_orders_paid_list RecyclerView through
 * the fragment's cached view lookup and calls notifyDataSetChanged on its adapter, and it does
 * nothing when no adapter is set.
 */
package app.orders.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;

public final class PaidOrdersRefresher implements Runnable {
    public final /* synthetic */ PaidOrdersFragment fragment;

    public PaidOrdersRefresher(PaidOrdersFragment paidOrdersFragment) {
        this.fragment = paidOrdersFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PaidOrdersFragment paidOrdersFragment = this.fragment;
        int defaultIndex = PaidOrdersFragment.DEFAULT_INDEX;
        RecyclerView.Adapter adapter = ((RecyclerView) paidOrdersFragment._$_findCachedViewById(R.id.fragment_my_orders_paid_list)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
