/*
 * Routes clicks on a TitleBar's views by view id. Three ids run the most-right, second-right and
 * right-text callbacks when those are set. The back id runs onBackClickListener or, if there is
 * none, finishes the current activity. Any other id is ignored. Callbacks are read from the
 * TitleBar at click time, so they may be set after this listener is attached.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.talradex.tuntu.widget.TitleBar;

import app.base.ActivityTracker;
import app.util.ActivityStack;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class TitleBarClickListener implements View.OnClickListener {
    public final TitleBar titleBar;
    @Override
    public final void onClick(View view) {
        TitleBar titleBar = this.titleBar;
        int defaultValue = TitleBar.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(titleBar, "this$0");
        switch (view.getId()) {
            // Each case id is matched to one TitleBar callback; a null callback makes the click a
            // no-op, except in the back case.
            case 2131297523:
                Function0<Unit> mostRightListener = titleBar.onMostRightClickListener;
                if (mostRightListener != null) {
                    Intrinsics.checkNotNull(mostRightListener);
                    mostRightListener.invoke();
                    return;
                }
                return;
            case 2131297524:
                Function0<Unit> secondRightListener = titleBar.onSecondRightClickListener;
                if (secondRightListener != null) {
                    Intrinsics.checkNotNull(secondRightListener);
                    secondRightListener.invoke();
                    return;
                }
                return;
            case 2131297519:
                Function0<Unit> backListener = titleBar.onBackClickListener;
                if (backListener != null) {
                    Intrinsics.checkNotNull(backListener);
                    backListener.invoke();
                    return;
                }
                // Without a back listener, finish the current activity if it is on the stack
                ActivityStack instance = ActivityStack.getInstance();
                WeakReference<ActivityTracker> weakReference = ActivityTracker.instanceRef;
                ActivityTracker activityTracker = weakReference == null ? null : weakReference.get();
                // The current activity comes from ActivityTracker's weak instance, so it is null
                // when no tracker is alive or the tracker holds no activity.
                Activity currentActivity = activityTracker != null ? activityTracker.currentActivity : null;
                Objects.requireNonNull(instance);
                // The activity is finished only if ActivityStack.activities contains it; otherwise
                // the back click does nothing.
                if (currentActivity != null && CollectionsKt.contains(ActivityStack.activities, currentActivity)) {
                    currentActivity.finish();
                    return;
                }
                return;
            case 2131297729:
                Function0<Unit> rightTextListener = titleBar.onRightTextClickListener;
                if (rightTextListener != null) {
                    Intrinsics.checkNotNull(rightTextListener);
                    rightTextListener.invoke();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public TitleBarClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }
}
