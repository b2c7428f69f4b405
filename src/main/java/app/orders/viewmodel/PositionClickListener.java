/*
 * Click listener that forwards a fixed position to the adapter's onItemClick callback, boxed as an
 * Integer.
 */
package app.orders.viewmodel;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PositionClickListener implements View.OnClickListener {
    public final /* synthetic */ OrderListAdapter adapter;
    public final /* synthetic */ int position;

    public PositionClickListener(OrderListAdapter orderListAdapter, int position) {
        this.adapter = orderListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderListAdapter orderListAdapter = this.adapter;
        int position = this.position;
        // The callback is read at click time, not at construction, so a callback set after binding
        // still receives the click. When it is null the click is ignored.
        Function1 itemClickListener = orderListAdapter.onItemClick;
        if (itemClickListener != null) {
            itemClickListener.invoke(Integer.valueOf(position));
        }
    }
}
