package app.evlevan.pay;

import com.talradex.tuntu.model.PayPackage;
import com.talradex.tuntu.ui.evlevan.EvleVanActivity;

import j.n_2;
import j.v.b.l_2;
import j.v.c.k_2;

import java.util.List;

/**
 * Stores the package at the given index as the activity's selection. The index must lie within the
 * activity's package list.
 */
public final class SelectPackageLambda extends k_2 implements l_2 {
  public SelectPackageLambda(EvleVanActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object value) {
    int index = ((Number)value).intValue();
    EvleVanActivity activity = this.activity;
    List packages = activity.packages;
    activity.selectedPackage = (PayPackage)packages.get(index);
    return n_2.a;
  }

  public final EvleVanActivity activity;
}
