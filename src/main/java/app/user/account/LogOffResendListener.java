package app.user.account;

import android.view.View;

import com.talradex.tuntu.ui.user.LogOffActivityTwo;

/**
 * Requests another code. All of the sending logic is in LogOffActivityTwo.getCode.
 */
public final class LogOffResendListener implements View.OnClickListener {
    public final LogOffActivityTwo activity;

    public LogOffResendListener(LogOffActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getCode();
    }
}
