/*
 * Receives each new package list and sorts it in place from highest to lowest sort value. It then
 * hands that same list object to both the activity and its PackageAdapter.
 */
package app.evlevan.pay;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.ui.evlevan.EvleVanActivity;

import kotlin.collections.CollectionsKt;

import java.util.Collections;
import java.util.List;

public final class PayPackageObserver implements Observer {
  public final EvleVanActivity activity;

  public PayPackageObserver(EvleVanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    EvleVanActivity activity = this.activity;
    List list = (List)value;
    // An empty list is ignored, so the previously shown packages stay in place.
    if (!list.isEmpty()) {
      if (list.size() > 1) {
        CollectionsKt.sortWith(list, new PayPackageSortComparator<>());
      }

      // Sorted ascending by sort value, then shown in reverse order
      Collections.reverse(list);
      activity.packages = list;
      PackageAdapter adapter = activity.packageAdapter;
      adapter.packages = list;
      adapter.notifyDataSetChanged();
    }
  }
}
