/*
 * Runnable that redraws the activity's device list by calling notifyDataSetChanged on whatever
 * adapter the rv RecyclerView holds.
 */
package app.ui.device;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.device.DeviceListActivity;

public final class RefreshListRunnable implements Runnable {
    public final DeviceListActivity activity;

    @Override
    public final void run() {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) this.activity._$_findCachedViewById(R.id.rv)).getAdapter();
        // With no adapter attached, there is nothing to refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public RefreshListRunnable(DeviceListActivity activity) {
        this.activity = activity;
    }
}
