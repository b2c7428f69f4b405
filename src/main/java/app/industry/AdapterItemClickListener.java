/*
 * Handles a tap on one row of IndustryAdapter. It first reports the tapped position to the
 * adapter's onItemClick callback, then moves the highlight from the previously selected row to the
 * tapped one.
 */
package app.industry;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final IndustryAdapter adapter;
    public final int position;

    public AdapterItemClickListener(IndustryAdapter industryAdapter, int position) {
        this.adapter = industryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        IndustryAdapter industryAdapter = this.adapter;
        int position = this.position;
        Function1<? super Integer, Unit> onItemClick = industryAdapter.onItemClick;
        // If the adapter has no callback set, the tap is ignored and the selection does not move.
        if (onItemClick != null) {
            onItemClick.invoke(position);
            // The old index must be refreshed before selectedPosition is overwritten. For example,
            // with row 2 selected, tapping row 5 rebinds rows 2 and 5, and only row 5 comes out
            // highlighted.
            industryAdapter.notifyItemChanged(industryAdapter.selectedPosition);
            industryAdapter.selectedPosition = position;
            industryAdapter.notifyItemChanged(position);
        }
    }
}
