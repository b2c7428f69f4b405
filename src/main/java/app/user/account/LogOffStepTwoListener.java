/*
 * Click handler for the second log-off step that starts LogOffActivityThree, passing the entered
 * code and the reason as the extras code and reason.
 */
package app.user.account;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.user.LogOffActivityThree;
import com.talradex.tuntu.ui.user.LogOffActivityTwo;
import com.talradex.tuntu.widget.VerCodeInputView;

import kotlin.jvm.internal.Ref;

/**
 * Passes the entered code and the reason on to the third log-off step.
 */
public final class LogOffStepTwoListener implements View.OnClickListener {
    public final LogOffActivityTwo activity;
    /**
     * Kotlin Ref holder shared with the creating code. Its element is read at click time, so a
     * later change is still picked up.
     */
    public final Ref.ObjectRef reason;

    public LogOffStepTwoListener(LogOffActivityTwo activity, Ref.ObjectRef reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, LogOffActivityThree.class);
        // No length check is made on the code here.
        intent.putExtra("code", ((VerCodeInputView) activity._$_findCachedViewById(R.id.edit_code)).getEditContent());
        intent.putExtra("reason", (String) reason.element);
        activity.startActivity(intent);
    }
}
