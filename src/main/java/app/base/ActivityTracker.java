/*
 * Lifecycle callbacks that remember the last resumed activity and finish every activity held by
 * ActivityStack when any activity is created from saved state.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ActivityStack;

import java.lang.ref.WeakReference;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static WeakReference<ActivityTracker> instanceRef;

    public Activity currentActivity;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // A non-null bundle means the activity is being recreated from saved state rather than
        // started fresh, and that case finishes all activities in ActivityStack.
        if (savedInstanceState != null) {
            ActivityStack.getInstance().finishAll();
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The field holds the most recently resumed activity, even after it pauses, until that
        // activity is destroyed.
        this.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The field is cleared only when the destroyed activity is the remembered one. For
        // example, if A resumes, then B resumes, then A is destroyed, the field keeps B.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }
}
