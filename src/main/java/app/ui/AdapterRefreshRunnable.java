/*
 * Refreshes the dialog's list on the UI thread: run tells the recycler view's current adapter to
 * redraw every row, and does nothing while no adapter is attached.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterRefreshRunnable implements Runnable {
    /**
     * The dialog whose recycler view is refreshed; its setData posts this runnable after the
     * shared item list has been refilled.
     */
    public final PersonnelSizeDialog owner;

    @Override
    public final void run() {
        PersonnelSizeDialog personnelSizeDialog = this.owner;
        Intrinsics.checkNotNullParameter(personnelSizeDialog, "this$0");
        RecyclerView.Adapter adapter = personnelSizeDialog.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    public AdapterRefreshRunnable(PersonnelSizeDialog personnelSizeDialog) {
        this.owner = personnelSizeDialog;
    }
}
