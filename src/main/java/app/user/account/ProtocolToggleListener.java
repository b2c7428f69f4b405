/*
 * Click handler that flips the checked state of the log-off protocol box.
 */
package app.user.account;

import android.view.View;
import android.widget.CheckedTextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.user.LogOffActivityOne;

/**
 * Toggles the log-off protocol check box.
 */
public final class ProtocolToggleListener implements View.OnClickListener {
    public final LogOffActivityOne activity;

    public ProtocolToggleListener(LogOffActivityOne activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The new state is the negation of the state read just before, so each click toggles once.
        // LogOffStepOneListener reads this state to decide whether to go on.
        int ctv_logoff_protocol = R.id.ctv_logoff_protocol;
        ((CheckedTextView) activity._$_findCachedViewById(ctv_logoff_protocol))
                .setChecked(!((CheckedTextView) activity._$_findCachedViewById(ctv_logoff_protocol)).isChecked());
    }
}
