/*
 * Handles a tap on one app row in the add-app list. It flips that app's check flag and records the
 * change in the adapter's set of checked ids. It copies the new flag to every app with the same id
 * in any package, then works out again whether the package at the stored position is fully
 * checked. Last, it runs the adapter's optional callback and redraws the whole list.
 */
package app.addapp;

import android.view.View;

import com.talradex.tuntu.model.AppX;
import com.talradex.tuntu.model.PackageX;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AppCheckListener implements View.OnClickListener {
    public final AppX $data;
    public final AddAppAdapter this$0;
    public final int $position;

    public AppCheckListener(AppX data, AddAppAdapter adapter, int i) {
        this.$data = data;
        this.this$0 = adapter;
        this.$position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppX appX = this.$data;
        AddAppAdapter adapter = this.this$0;
        int i = this.$position;
        Intrinsics.checkNotNullParameter(appX, "$data");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Flip first, then branch on the new value: a now-checked app adds its id to checkedIds,
        // and a now-unchecked one removes it.
        appX.setCheck(!appX.isCheck());
        if (appX.isCheck()) {
            adapter.checkedIds.add(appX.getId());
        } else {
            adapter.checkedIds.remove(appX.getId());
        }
        // Matching is by id, so each AppX with the tapped app's id takes the new flag in every
        // package, not just the tapped instance.
        Iterator<PackageX> it = adapter.packages.iterator();
        while (it.hasNext()) {
            Iterator<AppX> it2 = it.next().getApps().iterator();
            while (it2.hasNext()) {
                AppX next = it2.next();
                if (next.getId() == appX.getId()) {
                    next.setCheck(appX.isCheck());
                }
            }
        }
        // Only the package at $position has its own flag worked out again here.
        PackageX packageX = adapter.packages.get(i);
        List<AppX> apps = adapter.packages.get(i).getApps();
        // the package counts as checked only when every app in it is checked
        boolean z = true;
        // An empty app list skips the loop and leaves z true, so an empty package is marked
        // checked.
        if (!(apps instanceof Collection) || !apps.isEmpty()) {
            Iterator<AppX> it3 = apps.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                } else if (!it3.next().isCheck()) {
                    z = false;
                    break;
                }
            }
        }
        packageX.setCheck(z);
        // The callback is optional; when it is absent, only the redraw below runs.
        if (adapter.callback != null) {
            Function0<Unit> function0 = adapter.callback;
            Intrinsics.checkNotNull(function0);
            function0.invoke();
        }
        // The whole list is redrawn because the id match above may have changed rows in any
        // package.
        adapter.notifyDataSetChanged();
    }
}
