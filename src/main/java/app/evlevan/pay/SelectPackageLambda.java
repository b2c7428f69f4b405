/*
 * Item listener that turns a clicked row position into the activity's selectedPackage, which
 * BuyClickListener then prices in its dialog.
 */
package app.evlevan.pay;

import com.talradex.tuntu.model.PayPackage;
import com.talradex.tuntu.ui.evlevan.EvleVanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SelectPackageLambda extends Lambda implements Function1 {
  public SelectPackageLambda(EvleVanActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object value) {
    int index = ((Number)value).intValue();
    EvleVanActivity activity = this.activity;
    List packages = activity.packages;
    // The position indexes activity.packages, the same reversed list PayPackageObserver gives the
    // adapter, so row n maps to package n.
    activity.selectedPackage = (PayPackage)packages.get(index);
    return Unit.INSTANCE;
  }

  public final EvleVanActivity activity;
}
