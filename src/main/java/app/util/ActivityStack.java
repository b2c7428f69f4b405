package app.util;

import android.app.Activity;

import g.g.b.a.e.a.gm1;

import j.v.c.j_2;

import java.util.ArrayList;

/**
 * Shared list of activities, reached through the lazily built instance.
 */
public final class ActivityStack {
  public static final ActivityStack empty = null;
  public static final ArrayList<Activity> activities = new ArrayList<>();
  public static final j.e<ActivityStack> instance = gm1.f2(j.f_2.SYNCHRONIZED, ActivityStackFactory.INSTANCE);
  public ActivityStack() {
  }

  public ActivityStack(j.v.c.f_2 marker) {
  }

  public static final ActivityStack getInstance() {
    return instance.getValue();
  }

  /**
   * Matches by class name, so every open instance of cls is finished, not just one.
   */
  public final void finishActivity(Class<?> cls) {
    j_2.e(cls, "activity");
    for (Activity activity : activities) {
      if (j_2.a(activity.getClass().getName(), cls.getName())) {
        activity.finish();
      }
    }

  }

  /**
   * Finishes every tracked activity. The list itself is not cleared here.
   */
  public final void finishAll() {
    for (Activity activity : activities) {
      activity.finish();
    }
  }

}
