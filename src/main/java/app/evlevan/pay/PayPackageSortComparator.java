/*
 * Orders PayPackage objects by getSort() ascending via Kotlin's compareValues, which places a null
 * sort value before any non-null one.
 */
package app.evlevan.pay;

import com.talradex.tuntu.model.PayPackage;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PayPackageSortComparator<T> implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    return ComparisonsKt.compareValues(((PayPackage)first).getSort(), ((PayPackage)second).getSort());
  }
}
