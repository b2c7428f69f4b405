/*
 * Click handler for the last log-off step. It shows a toast when the activity holds no code;
 * otherwise it launches the reason upload with LogOffErrorCoroutine as the error handler.
 */
package app.user.account;

import android.view.View;

import com.talradex.tuntu.ui.user.LogOffActivityThree;

import com.talradex.tuntu.util.ExtKt;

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
        // activity.code must be non-null, since only its length is tested.
        if (activity.code.length() == 0) {
            // hint asking for the verification code
            String string = activity.getResources().getString(2131820767);
            ExtKt.showToast(string);
        } else {
            // The code is not passed in directly; the uploader receives the activity. The reason
            // is read from the shared holder at click time.
            ExtKt.launch(c -> LogOffReasonUploaderKt.logOffReasonUploader(activity, (String) reason.element, c), new LogOffErrorCoroutine(null));
        }
    }
}
