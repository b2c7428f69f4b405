/*
 * Click listener that keeps an adapter and a row position; on click it only checks that the
 * adapter reference is non-null and does nothing else with either value.
 */
package app.orders.viewmodel;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OrderItemClickListener implements View.OnClickListener {
    public final int position;
    public final BuyOrderAdapter adapter;

    public OrderItemClickListener(BuyOrderAdapter buyOrderAdapter, int position) {
        this.position = position;
        this.adapter = buyOrderAdapter;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
    }
}
