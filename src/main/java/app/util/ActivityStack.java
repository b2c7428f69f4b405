/*
 * Keeps one static list of activities and finishes them, either all of them or only those of one
 * class. One instance is created lazily, under a lock, through ActivityStackFactory and is read
 * with getInstance.
 */
package app.util;

import android.app.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ActivityStack {
  public static final ActivityStack empty = null;
  /**
   * Static, so every ActivityStack instance reads the same list.
   */
  public static final ArrayList<Activity> activities = new ArrayList<>();
  public static final Lazy<ActivityStack> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityStackFactory.INSTANCE);
  public ActivityStack() {
  }

  public ActivityStack(DefaultConstructorMarker marker) {
  }

  public static final ActivityStack getInstance() {
    return instance.getValue();
  }

  public final void finishActivity(Class<?> cls) {
    Intrinsics.checkNotNullParameter(cls, "activity");
    for (Activity activity : activities) {
      // Compares fully qualified class names, so every instance of that exact class in the list is
      // finished, not only the first; subclasses do not match.
      if (Intrinsics.areEqual(activity.getClass().getName(), cls.getName())) {
        activity.finish();
      }
    }

  }

  public final void finishAll() {
    for (Activity activity : activities) {
      activity.finish();
    }
  }

}
