package app.ui;

import android.app.Activity;
import android.view.View;

import com.talradex.tuntu.widget.TitleBar;

import app.base.ActivityTracker;
import app.util.ActivityStack;

import j.v.b.a;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Sends title bar clicks to the callback matching the clicked view id. Other ids are ignored.
 */
public final class TitleBarClickListener implements View.OnClickListener {
    public final TitleBar titleBar;
    @Override
    public final void onClick(View view) {
        TitleBar titleBar = this.titleBar;
        int defaultValue = TitleBar.DEFAULT_VALUE;
        j.v.c.j_2.e(titleBar, "this$0");
        switch (view.getId()) {
            // Each branch returns whether or not a callback is set, so a missing callback means
            // the click does nothing.
            case 2131297523:
                a<j.n_2> mostRightListener = titleBar.onMostRightClickListener;
                if (mostRightListener != null) {
                    j.v.c.j_2.c(mostRightListener);
                    mostRightListener.invoke();
                    return;
                }
                return;
            case 2131297524:
                a<j.n_2> secondRightListener = titleBar.onSecondRightClickListener;
                if (secondRightListener != null) {
                    j.v.c.j_2.c(secondRightListener);
                    secondRightListener.invoke();
                    return;
                }
                return;
            case 2131297519:
                // A set back callback replaces the default finish behavior entirely.
                a<j.n_2> backListener = titleBar.onBackClickListener;
                if (backListener != null) {
                    j.v.c.j_2.c(backListener);
                    backListener.invoke();
                    return;
                }
                // Without a back listener, finish the current activity if it is on the stack
                ActivityStack instance = ActivityStack.getInstance();
                // A null or cleared weak reference both leave no current activity, so nothing is
                // finished.
                WeakReference<ActivityTracker> weakReference = ActivityTracker.instanceRef;
                ActivityTracker activityTracker = weakReference == null ? null : weakReference.get();
                Activity currentActivity = activityTracker != null ? activityTracker.currentActivity : null;
                Objects.requireNonNull(instance);
                // Finishes only a tracked activity that passes the check against
                // ActivityStack.activities. Otherwise the screen stays open.
                if (currentActivity != null && j.p.e.c(ActivityStack.activities, currentActivity)) {
                    currentActivity.finish();
                    return;
                }
                return;
            case 2131297729:
                a<j.n_2> rightTextListener = titleBar.onRightTextClickListener;
                if (rightTextListener != null) {
                    j.v.c.j_2.c(rightTextListener);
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
