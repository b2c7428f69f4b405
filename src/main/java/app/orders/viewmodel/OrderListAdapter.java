/*
 * Shows a list of order records as RecyclerView rows. getItemCount sizes the list, and
 * onCreateViewHolder inflates one row view per holder. onBindViewHolder fills that row's order
 * number, creation time, price and type tag, then attaches fresh listeners to the row and to its
 * buy button; the buy listener holds this row's view and order record, so a tap acts on the order
 * bound now. The list is kept by reference, so callers that change it must notify the adapter
 * themselves.
 */
package app.orders.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.OrderRecord;
import com.talradex.tuntu.widget.MediumBoldTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself, not a copy; its size and order define the row positions.
     */
    public final List<OrderRecord> orders;
    /**
     * Nullable callback that receives a row position; PageButtonClickListener reads it at click
     * time and ignores the click when it is null.
     */
    public Function1<? super Integer, Unit> onItemClick;

    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public OrderViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(OrderListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            new ArrayList<>();
            new PaidOrdersFragment.PackageInfoAdapter(new ArrayList<>());
        }
    }

    public OrderListAdapter(List<OrderRecord> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.orders = list;
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast throws ClassCastException for any holder not made by onCreateViewHolder.
        OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(orderViewHolder, "holder");
        // The listener is replaced on every bind because a recycled row view may now sit at a
        // different position.
        orderViewHolder.itemView.setOnClickListener(new PositionClickListener(this, position));
        // The list must not have shrunk since the adapter was last notified, or get throws
        // IndexOutOfBoundsException.
        OrderRecord orderRecord = this.orders.get(position);
        Intrinsics.checkNotNullParameter(orderRecord, "order");
        // The price below is String.valueOf of the Double real coin value, so 12.5 shows as 12.5,
        // a whole 30.0 keeps its trailing .0, and null shows as null.
        View itemView = orderViewHolder.itemView;
        ((TextView) itemView.findViewById(R.id.tv_orders_id)).setText(Intrinsics.stringPlus("订单编号 ", orderRecord.getOrderNo()));
        ((TextView) itemView.findViewById(R.id.tv_my_order_create)).setText(orderRecord.getCreatedAt());
        ((TextView) itemView.findViewById(R.id.tv_my_orders_price)).setText(String.valueOf(orderRecord.getRealCoin()));
        // Tag text by order type 1..6; other types clear the tag
        Integer type = orderRecord.getType();
        // A null type, or one outside 1..6, clears the tag so a recycled row does not show the
        // tag of its previous order.
        if (type == null || type.intValue() != 1) {
            if (type == null || type.intValue() != 2) {
                if (type == null || type.intValue() != 3) {
                    if (type == null || type.intValue() != 4) {
                        if (type == null || type.intValue() != 5) {
                            if (type != null && type.intValue() == 6) {
                                ((MediumBoldTextView) itemView.findViewById(R.id.tv_order_tag)).setText("添加设备和时长");
                            } else {
                                ((MediumBoldTextView) itemView.findViewById(R.id.tv_order_tag)).setText("");
                            }
                        } else {
                            ((MediumBoldTextView) itemView.findViewById(R.id.tv_order_tag)).setText("添加服务和时长");
                        }
                    } else {
                        ((MediumBoldTextView) itemView.findViewById(R.id.tv_order_tag)).setText("添加时间");
                    }
                } else {
                    ((MediumBoldTextView) itemView.findViewById(R.id.tv_order_tag)).setText("添加设备");
                }
            } else {
                ((MediumBoldTextView) itemView.findViewById(R.id.tv_order_tag)).setText("添加服务");
            }
        } else {
            ((MediumBoldTextView) itemView.findViewById(R.id.tv_order_tag)).setText("添加基础服务");
        }
        ((TextView) itemView.findViewById(R.id.bt_my_order_buy)).setOnClickListener(new BuyOrderClickListener(itemView, orderRecord));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false: the parent only supplies layout parameters, and RecyclerView
        // attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493032, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new OrderViewHolder(inflate);
    }
}
