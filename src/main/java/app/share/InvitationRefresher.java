/*
 * Looks up the activity's cached R.id.rv RecyclerView and tells its adapter that all data changed.
 * It does nothing when no adapter is attached yet.
 */
package app.share;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.share.ActivityInivtationDetails;

public final class InvitationRefresher implements Runnable {
    public final ActivityInivtationDetails activity;

    public InvitationRefresher(ActivityInivtationDetails activityInivtationDetails) {
        this.activity = activityInivtationDetails;
    }

    @Override
    public final void run() {
        // As it touches views, the run must happen on the main thread.
        RecyclerView.Adapter adapter = ((RecyclerView) this.activity._$_findCachedViewById(R.id.rv)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
