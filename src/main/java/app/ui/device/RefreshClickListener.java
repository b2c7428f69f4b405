/*
 * Refresh-button handler for the system info screen. It spins the refresh icon once, a 500 ms
 * linear rotation from 0 to 360 degrees, and launches SysInfoFetcher in the background.
 */
package app.ui.device;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.device.SysActivity;

import com.talradex.tuntu.util.ExtKt;

public final class RefreshClickListener implements View.OnClickListener {
    public final SysActivity activity;

    @Override
    public final void onClick(View it) {
        SysActivity sysActivity = activity;
        int initialCount = SysActivity.initialCount;
        ObjectAnimator animator = sysActivity.animator;
        // The animator is created on the first click and cached on the activity; later clicks
        // restart that same animator from 0 degrees.
        if (animator == null) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat((AppCompatImageView) sysActivity._$_findCachedViewById(R.id.iv_refresh), "rotation", 0.0f, 360.0f);
            objectAnimator.setDuration(500L);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
            sysActivity.animator = objectAnimator;
        } else {
            animator.start();
        }
        // One fetch is launched per click and is not awaited, so the handler returns at once.
        ExtKt.launch(c -> new SysInfoFetcher(sysActivity).fetch(c));
    }

    public RefreshClickListener(SysActivity activity) {
        this.activity = activity;
    }
}
