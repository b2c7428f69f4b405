/*
 * Handles a tap on CommitSuccessActivity by closing the upgrade screen through the shared
 * ActivityStack and then finishing this activity.
 */
package ui.my;

import android.app.Activity;
import android.view.View;

import app.util.ActivityStack;
import com.talradex.tuntu.ui.my.CommitSuccessActivity;
import com.talradex.tuntu.ui.my.UpgradeEnterpriseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CommitSuccessUpgradeClickListener implements View.OnClickListener {
    public final CommitSuccessActivity activity;

    public CommitSuccessUpgradeClickListener(CommitSuccessActivity commitSuccessActivity) {
        this.activity = commitSuccessActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity commitSuccessActivity = this.activity;
        int defaultCode = CommitSuccessActivity.DEFAULT_CODE;
        // Throws if the captured activity is null, before either screen is closed.
        Intrinsics.checkNotNullParameter(commitSuccessActivity, "this$0");
        ActivityStack companion = ActivityStack.getInstance();
        // Goes through the ActivityStack singleton to finish UpgradeEnterpriseActivity before this
        // activity finishes itself. This keeps the two closes in that order.
        ActivityStack.getInstance().finishActivity(UpgradeEnterpriseActivity.class);
        commitSuccessActivity.finish();
    }
}
