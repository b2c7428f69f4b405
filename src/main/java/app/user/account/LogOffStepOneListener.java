/*
 * Click handler for the first log-off step. With the protocol box checked it starts
 * LogOffActivityTwo carrying the typed reason; otherwise it shows a toast and stays on the screen.
 */
package app.user.account;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.user.LogOffActivityOne;
import com.talradex.tuntu.ui.user.LogOffActivityTwo;

import com.talradex.tuntu.util.ExtKt;

/**
 * Moves to the second log-off step once the protocol is accepted.
 */
public final class LogOffStepOneListener implements View.OnClickListener {

    public final LogOffActivityOne activity;

    public LogOffStepOneListener(LogOffActivityOne activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (((CheckedTextView) activity._$_findCachedViewById(R.id.ctv_logoff_protocol)).isChecked()) {
            String reason = ((EditText) activity._$_findCachedViewById(R.id.et_logoff_reason)).getText().toString();
            // Writes the reason to the error log under the tag test on each accepted click.
            Log.e("test", "reason1:" + reason);
            // The reason travels in the extra named reason, the same key LogOffStepTwoListener
            // uses to forward it. An empty reason is allowed.
            activity.startActivity(new Intent(activity, LogOffActivityTwo.class).putExtra("reason", reason));
        } else {
            // R.string.logoff_confirm_hint
            String string = activity.getResources().getString(2131820759);
            ExtKt.showToast(string);
        }
    }
}
