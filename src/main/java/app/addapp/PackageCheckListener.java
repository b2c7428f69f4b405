/*
 * Handles a tap on a package header. It flips the package's check flag, copies it to each app in
 * the package, and adds or removes all their ids in the adapter's checked-id set. It then copies
 * the flag to any app with one of those ids in every package. Each package's own flag is worked
 * out again from its apps, the optional callback runs, and the whole list redraws.
 */
package app.addapp;

import android.view.View;

import com.talradex.tuntu.model.AppX;
import com.talradex.tuntu.model.PackageX;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PackageCheckListener implements View.OnClickListener {
    public final PackageX $data;
    public final AddAppAdapter this$0;

    public PackageCheckListener(PackageX packageX, AddAppAdapter addAppAdapter) {
        this.$data = packageX;
        this.this$0 = addAppAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PackageX packageX = this.$data;
        AddAppAdapter adapter = this.this$0;
        Intrinsics.checkNotNullParameter(packageX, "$data");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        packageX.setCheck(!packageX.isCheck());
        for (AppX appX : packageX.getApps()) {
            appX.setCheck(packageX.isCheck());
        }
        Iterable apps = packageX.getApps();
        // Collects the ids of this package's apps; the collection size is used as a capacity hint,
        // or 10 if it cannot be read.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(apps, 10));
        Iterator it = apps.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(((AppX) it.next()).getId()));
        }
        if (packageX.isCheck()) {
            adapter.checkedIds.addAll(arrayList);
        } else {
            adapter.checkedIds.removeAll(arrayList);
        }
        for (PackageX packageX2 : adapter.packages) {
            for (AppX appX2 : packageX2.getApps()) {
                // Apps in other packages that share one of these ids follow the tapped package's
                // new flag.
                if (arrayList.contains(appX2.getId())) {
                    appX2.setCheck(packageX.isCheck());
                }
            }
            // a package is checked when all of its apps are checked
            List<AppX> apps2 = packageX2.getApps();
            int i = 0;
            if (!(apps2 instanceof Collection) || !apps2.isEmpty()) {
                Iterator<AppX> it2 = apps2.iterator();
                while (it2.hasNext()) {
                    // Counts the checked apps; the overflow check is there for a count that wraps
                    // past Integer.MAX_VALUE.
                    if (it2.next().isCheck() && (i = i + 1) < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            // Example: 3 apps with 2 checked gives 2 != 3, so unchecked. An empty package gives 0
            // == 0, so it is checked.
            packageX2.setCheck(i == packageX2.getApps().size());
        }
        if (adapter.callback != null) {
            Function0<Unit> function0 = adapter.callback;
            Intrinsics.checkNotNull(function0);
            function0.invoke();
        }
        adapter.notifyDataSetChanged();
    }
}
