/*
 * Handles a tap on an order's buy button. It first disables the bt_my_order_buy view inside the
 * captured row view. It then hands ExtKt.launch a block that runs PayOrderCoroutine for the
 * captured order, plus a PayOrderErrorCoroutine that holds the same row view for the failure path.
 */
package app.orders.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.OrderRecord;

import com.talradex.tuntu.util.ExtKt;

public final class BuyOrderClickListener implements View.OnClickListener {
    public final /* synthetic */ View itemView;
    public final /* synthetic */ OrderRecord order;

    public BuyOrderClickListener(View view, OrderRecord orderRecord) {
        this.itemView = view;
        this.order = orderRecord;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View itemView = this.itemView;
        OrderRecord orderRecord = this.order;
        ((TextView) itemView.findViewById(R.id.bt_my_order_buy)).setEnabled(false);
        ExtKt.launch(c -> new PayOrderCoroutine(orderRecord).run(c), new PayOrderErrorCoroutine(itemView, null));
    }
}
