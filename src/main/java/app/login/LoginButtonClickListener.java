/*
 * Click listener for the login button of a LoginPsdFragment. After the one-second throttle on the
 * shared Clock.startTime, it records a "login-button" event through both ExtKt.trackEvent and
 * ExtKt.gaEventPoint, then calls attemptLogin.
 */
package app.login;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.Clock;
import com.talradex.tuntu.util.ExtKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final LoginPsdFragment fragment;

    public LoginButtonClickListener(LoginPsdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that come within one second of the previous one.
        boolean canClick = (currentTimeMillis - Clock.startTime) / ((long) 1000) >= ((long) 1);
        // Written before the result of the check is used, so each click, accepted or not, restarts
        // the one-second window for every listener that shares Clock.
        Clock.startTime = currentTimeMillis;
        if (canClick) {
            // Each tracking call checks getActivity on its own; when the fragment is detached both
            // calls are skipped, but attemptLogin still runs.
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                ExtKt.trackEvent(activity, "login-button");
            }
            FragmentActivity eventActivity = this.fragment.getActivity();
            if (eventActivity != null) {
                ExtKt.gaEventPoint(eventActivity,
                        MapsKt.mutableMapOf(new Pair<>("eventCategory", "login-button"), new Pair<>("eventAction", "default")));
            }
            this.fragment.attemptLogin();
        }
    }
}
