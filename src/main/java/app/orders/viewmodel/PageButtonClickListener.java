/*
 * Forwards a click on an order row to the adapter's onItemClick callback, using the position that
 * was fixed when the listener was built.
 */
package app.orders.viewmodel;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PageButtonClickListener implements View.OnClickListener {
    public final int position;
    public final OrderListAdapter holder;

    public PageButtonClickListener(OrderListAdapter itemActionHolder, int position) {
        this.position = position;
        this.holder = itemActionHolder;
    }

    @Override
    public final void onClick(View view) {
        OrderListAdapter itemActionHolder = this.holder;
        int clickedPosition = this.position;
        Intrinsics.checkNotNullParameter(itemActionHolder, "this$0");
        // The callback is read at click time, so one set after binding still applies; a null
        // callback means the click is ignored.
        Function1 onItemClick = itemActionHolder.onItemClick;
        if (onItemClick != null) {
            // Hands the clicked position to the callback
            onItemClick.invoke(Integer.valueOf(clickedPosition));
        }
    }
}
