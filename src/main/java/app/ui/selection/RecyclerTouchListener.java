package app.ui.selection;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 拖动多选：setSelected(true, position) 选中起点后，手指拖过的条目按 mode 一起选中，抬起结束
 *
 * Added to a RecyclerView with addOnItemTouchListener. While a drag is active it takes the touch
 * events, so the list does not scroll under the finger.
 */
public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public SelectionMode mode = SelectionMode.RANGE;

    private final SelectableAdapter adapter;
    private boolean active;
    private int initialSelection = -1;
    private int lastDraggedIndex = -1;
    // the lowest and highest positions reached during this drag, so the ones left behind are cleared
    private int minReached = -1;
    private int maxReached = -1;

    /**
     * config, when not null, is applied to the new listener (for example to set its mode).
     */
    public RecyclerTouchListener(Context context, SelectableAdapter adapter, Function1<? super RecyclerTouchListener, Unit> config) {
        this.adapter = adapter;
        if (config != null) {
            config.invoke(this);
        }
    }

    /**
     * Starts a drag selection at initialSelection (which is selected at once), or with active
     * false ends it. Starting while a drag is already active, or at a position that cannot be
     * selected, changes nothing.
     */
    public void setSelected(boolean active, int initialSelection) {
        if (active && this.active) {
            return;
        }
        lastDraggedIndex = -1;
        minReached = -1;
        maxReached = -1;
        if (!active) {
            this.active = false;
            this.initialSelection = -1;
            return;
        }
        if (!adapter.canSelect(initialSelection)) {
            this.active = false;
            this.initialSelection = -1;
            return;
        }
        adapter.setSelected(initialSelection, true);
        this.active = true;
        this.initialSelection = initialSelection;
        lastDraggedIndex = initialSelection;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        RecyclerView.Adapter<?> listAdapter = rv.getAdapter();
        boolean empty = listAdapter == null || listAdapter.getItemCount() == 0;
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            setSelected(false, -1);
            return false;
        }
        return active && !empty;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setSelected(false, -1);
            return;
        }
        if (action != MotionEvent.ACTION_MOVE) {
            return;
        }
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        int position = child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION || position == lastDraggedIndex) {
            return;
        }
        lastDraggedIndex = position;
        if (minReached == -1 || position < minReached) {
            minReached = position;
        }
        if (maxReached == -1 || position > maxReached) {
            maxReached = position;
        }
        if (mode == SelectionMode.RANGE) {
            selectRange(initialSelection, position, minReached, maxReached);
        }
        // Back on the first item: everything else was cleared, so the reach starts again from here.
        if (initialSelection == position) {
            minReached = position;
            maxReached = position;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Selects every position from "from" to "to" and clears those reached earlier in this drag
     * (between min and max) that now lie outside that span.
     */
    private void selectRange(int from, int to, int min, int max) {
        int low = Math.min(from, to);
        int high = Math.max(from, to);
        for (int i = low; i <= high; i++) {
            select(i, true);
        }
        for (int i = min; i >= 0 && i <= max; i++) {
            if (i != from && (i < low || i > high)) {
                select(i, false);
            }
        }
    }

    private void select(int index, boolean selected) {
        if (adapter.canSelect(index)) {
            adapter.setSelected(index, selected);
        }
    }
}
