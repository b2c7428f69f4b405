/*
 * Handles a click by closing the register activity, which returns the user to the screen beneath
 * it in the back stack.
 */
package app.industry;

import android.app.Activity;
import android.view.View;

import com.talradex.tuntu.ui.register.NewRegisterActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final NewRegisterActivity activity;

    public FinishClickListener(NewRegisterActivity newRegisterActivity) {
        this.activity = newRegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int defaultValue = NewRegisterActivity.defaultValue;
        activity.finish();
    }
}
