/*
 * Toggles the selection of the app at a fixed position in the adapter's selectedIds set, bounded
 * by maxCount. When the set is full, a click can only remove an app that is already selected; a
 * click on an unselected app is ignored. Below the limit, the id is removed if present or added if
 * absent. After each change it calls onSelectionChanged with the position and redraws that row.
 */
package app.addapp;

import android.view.View;

import com.talradex.tuntu.model.AppX;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

public final class AppSelectClickListener implements View.OnClickListener {
    public final AppSelectAdapter adapter;
    public final int position;

    public AppSelectClickListener(AppSelectAdapter appSelectAdapter, int i) {
        this.adapter = appSelectAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AppSelectAdapter appSelectAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(appSelectAdapter, "this$0");
        int size = appSelectAdapter.selectedIds.size();
        int maxCount = appSelectAdapter.maxCount;
        Integer selectedId = null;
        // Only exact equality counts as full; with any other size the toggle branch below runs.
        // Example: maxCount 3 and selection {1, 2, 3}: clicking app 4 changes nothing, and
        // clicking app 2 leaves {1, 3}.
        if (size == maxCount) {
            Set set = appSelectAdapter.selectedIds;
            List<AppX> list = appSelectAdapter.apps;
            AppX appX;
            Integer id;
            // A null app list or null item gives a null id, which contains reports as not
            // selected.
            if (list != null && (appX = list.get(i)) != null) {
                id = appX.getId();
            } else {
                id = null;
            }
            // When the clicked app is not selected, the full-set branch ends with no callback and
            // no redraw.
            if (CollectionsKt.contains(set, id)) {
                Set<Integer> set2 = appSelectAdapter.selectedIds;
                List<AppX> list2 = appSelectAdapter.apps;
                if (list2 != null) {
                    AppX appX2 = list2.get(i);
                    if (appX2 != null) {
                        selectedId = appX2.getId();
                    }
                }
                // Throws if the app or its id is null, so removal always gets a real id.
                Intrinsics.checkNotNull(selectedId);
                set2.remove(selectedId);
                // In this branch onSelectionChanged is invoked when set, then the row is redrawn.
                Function1 onSelectionChanged = appSelectAdapter.onSelectionChanged;
                if (onSelectionChanged != null) {
                    onSelectionChanged.invoke(Integer.valueOf(i));
                }
                appSelectAdapter.notifyItemChanged(i);
            }
        } else {
            Set set3 = appSelectAdapter.selectedIds;
            List<AppX> list3 = appSelectAdapter.apps;
            AppX appX3;
            Integer id2;
            if (list3 != null && (appX3 = list3.get(i)) != null) {
                id2 = appX3.getId();
            } else {
                id2 = null;
            }
            // Here a present id is removed and an absent one is added, so the same click twice
            // restores the set.
            if (CollectionsKt.contains(set3, id2)) {
                Set<Integer> set4 = appSelectAdapter.selectedIds;
                List<AppX> list4 = appSelectAdapter.apps;
                if (list4 != null) {
                    AppX appX4 = list4.get(i);
                    if (appX4 != null) {
                        selectedId = appX4.getId();
                    }
                }
                Intrinsics.checkNotNull(selectedId);
                set4.remove(selectedId);
            } else {
                Set<Integer> set5 = appSelectAdapter.selectedIds;
                List<AppX> list5 = appSelectAdapter.apps;
                if (list5 != null) {
                    AppX appX5 = list5.get(i);
                    if (appX5 != null) {
                        selectedId = appX5.getId();
                    }
                }
                // Throws for a null app or id before anything is added to the set.
                Intrinsics.checkNotNull(selectedId);
                set5.add(selectedId);
            }
            Function1 onSelectionChanged = appSelectAdapter.onSelectionChanged;
            if (onSelectionChanged != null) {
                onSelectionChanged.invoke(Integer.valueOf(i));
            }
            // notifyItemChanged redraws only this row so its checked state matches selectedIds.
            appSelectAdapter.notifyItemChanged(i);
        }
    }
}
