package app.addapp;

import android.view.View;

import j.v.b.l_2;
import j.v.c.j_2;

/**
 * Long-press handler that reports the row position to onItemClick.
 */
public final class AppLongPressListener implements View.OnLongClickListener {
    public final AppSelectAdapter adapter;
    public final int position;

    public AppLongPressListener(AppSelectAdapter appSelectAdapter, int i) {
        this.adapter = appSelectAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        AppSelectAdapter appSelectAdapter = this.adapter;
        int i = this.position;
        j_2.e(appSelectAdapter, "this$0");
        l_2 l_2Var = appSelectAdapter.onItemClick;
        if (l_2Var != null) {
            // This is skipped when no onItemClick is set.
            g.b.a.a.a.s0(l_2Var, Integer.valueOf(i));
        }
        // Returning true consumes the long press, so no regular click follows it.
        return true;
    }
}
