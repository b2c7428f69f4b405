/*
 * Moves the adapter's selection to the tapped row, reports the row through onItemClick, and
 * rebinds the old and new rows so their selected styling updates.
 */
package app.member.pay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 卡片点击[CardItemClickListener]
 *
 */
public final class CardItemClickListener implements View.OnClickListener {
    public final PayPackageAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View v) {
        PayPackageAdapter thiz = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        int position = this.position;
        Intrinsics.checkNotNullParameter(thiz, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Saved before it is overwritten so the previously selected row can also be rebound; with
        // selection 0, a tap on row 2 refreshes rows 0 and 2.
        int notifyLast = thiz.selectedPosition;
        thiz.selectedPosition = holder.getAdapterPosition();
        Function1<? super Integer, Unit> onItemClick = thiz.onItemClick;
        // onItemClick may be unset; then only the selection change and the redraw happen.
        if (onItemClick != null) {
            onItemClick.invoke(position);
        }

        thiz.notifyItemChanged(notifyLast);
        thiz.notifyItemChanged(position);
    }

    public CardItemClickListener(PayPackageAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
