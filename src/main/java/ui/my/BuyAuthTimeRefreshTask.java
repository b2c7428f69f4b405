/*
 * Refreshes the purchase screen after a selection change. It writes the activity's selectedAmount
 * into the tv_sum text view, then asks the rv_item_authtimes list's adapter to redraw every row.
 */
package ui.my;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.my.BuyAuthTimeActivity;
import com.talradex.tuntu.widget.MediumBoldTextView;

public final class BuyAuthTimeRefreshTask implements Runnable {
    public final BuyAuthTimeActivity activity;

    public BuyAuthTimeRefreshTask(BuyAuthTimeActivity buyAuthTimeActivity) {
        this.activity = buyAuthTimeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((MediumBoldTextView) this.activity._$_findCachedViewById(R.id.tv_sum)).setText(String.valueOf(this.activity.selectedAmount));
        RecyclerView.Adapter<?> adapter = ((RecyclerView) this.activity._$_findCachedViewById(R.id.rv_item_authtimes)).getAdapter();
        // The list may have no adapter yet. In that case only the sum text is updated and no rows
        // are redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
