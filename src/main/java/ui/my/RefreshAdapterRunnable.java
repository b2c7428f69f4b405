/*
 * Runnable that redraws the RechargeRecordActivity list by telling the adapter of the rv
 * RecyclerView that its whole data set changed.
 */
package ui.my;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.my.RechargeRecordActivity;

public final class RefreshAdapterRunnable implements Runnable {
    public final RechargeRecordActivity activity;

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = ((RecyclerView) activity._$_findCachedViewById(R.id.rv)).getAdapter();
        // If no adapter is attached yet, there is nothing to refresh and the call is skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public RefreshAdapterRunnable(RechargeRecordActivity rechargeRecordActivity) {
        this.activity = rechargeRecordActivity;
    }
}
