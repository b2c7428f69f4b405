package app.user.account;

import android.view.View;

import com.talradex.tuntu.ui.user.LogOffActivityThree;

import g.g.b.a.e.a.gm1;

import kotlin.jvm.internal.Ref;

/**
 * Submits the log-off request when a verification code is present.
 */
public final class LogOffSubmitListener implements View.OnClickListener {
    public final LogOffActivityThree activity;
    public final Ref.ObjectRef reason;

    public LogOffSubmitListener(LogOffActivityThree activity, Ref.ObjectRef reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public final void onClick(View view) {
        // Only emptiness is checked, not the length or format of the code.
        if (activity.verificationCode.length() == 0) {
            // hint asking for the verification code
            String string = activity.getResources().getString(2131820767);
            gm1.N2(string);
        } else {
            // reason is a shared Ref, so the coroutine sees whatever it holds when it runs, not
            // what it held at click time.
            gm1.c2(new LogOffSubmitCoroutine(activity, reason, null), new LogOffErrorCoroutine(null), null, 4);
        }
    }
}
