/*
 * Forwards a long press on an adapter row to the adapter's onItemClick callback, passing the row
 * position captured at construction. The press is always reported as handled.
 */
package app.addapp;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppLongPressListener implements View.OnLongClickListener {
    public final AppSelectAdapter adapter;
    /**
     * Fixed when the listener is created, so the index reported is the one the row had at bind
     * time.
     */
    public final int position;

    public AppLongPressListener(AppSelectAdapter appSelectAdapter, int i) {
        this.adapter = appSelectAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        AppSelectAdapter appSelectAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(appSelectAdapter, "this$0");
        Function1 onItemClick = appSelectAdapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(Integer.valueOf(i));
        }
        // Returning true consumes the long press even when no callback is set.
        return true;
    }
}
