/*
 * Forwards a tap on one notification row to the adapter's click callback, if one is set, and then
 * asks the adapter to rebind that same row.
 */
package app.message.notification;

import android.view.View;
import kotlin.jvm.functions.Function1;

/**
 * ViewHolder的点击监听器
 */
public final class ItemClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final int position;

    public ItemClickListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        Function1 listener = this.adapter.onItemClickListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(this.position));
        }
        // The rebind runs even when no callback is set, so the row is refreshed on every tap.
        this.adapter.notifyItemChanged(this.position);
    }
}
