/*
 * Makes a tapped package row the single selected one. It clears the select flag on every package,
 * sets it on the package at the bound position and redraws the list so row backgrounds follow the
 * flags. It then reports the position through the adapter's optional onItemSelected callback.
 */
package app.welfare.charge;

import android.view.View;

import com.talradex.tuntu.model.PayPackage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PackageItemClickListener implements View.OnClickListener {
    public final PayPackageAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        PayPackageAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Iterable<PayPackage> allPackages = adapter.packages;
        if (allPackages != null) {
            // Clearing every flag first keeps at most one package selected, whichever row was
            // selected before.
            for (PayPackage item : allPackages) {
                item.setSelect(false);
            }
        }
        List<PayPackage> packages = adapter.packages;
        PayPackage selected;
        if (packages == null) {
            selected = null;
        } else {
            selected = packages.get(position);
        }
        if (selected != null) {
            selected.setSelect(true);
        }
        // A full redraw is needed because both the old and the new selected rows change
        // background.
        adapter.notifyDataSetChanged();
        Function1<? super Integer, Unit> callback = adapter.onItemSelected;
        // The callback is optional; when it is null the selection is only shown, not reported.
        if (callback != null) {
            callback.invoke(position);
        }
    }

    public PackageItemClickListener(PayPackageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
