/*
 * Loads the industry list for UpgradeEnterpriseActivity when clicked. It launches loadIndustries
 * on the activity, with an UpgradeOnCreateErrorHandler to receive any failure.
 */
package ui.my;

import android.view.View;

import com.talradex.tuntu.ui.my.UpgradeEnterpriseActivity;

import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradeEnterpriseLoadClick implements View.OnClickListener {
    public final UpgradeEnterpriseActivity activity;

    public UpgradeEnterpriseLoadClick(UpgradeEnterpriseActivity upgradeEnterpriseActivity) {
        this.activity = upgradeEnterpriseActivity;
    }

    @Override
    public final void onClick(View view) {
        UpgradeEnterpriseActivity upgradeEnterpriseActivity = this.activity;
        int i = UpgradeEnterpriseActivity.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(upgradeEnterpriseActivity, "this$0");
        // No loading state is shown here; the click only starts the work and returns at once.
        ExtKt.launch(c -> UpgradeIndustryCoroutineKt.loadIndustries(upgradeEnterpriseActivity, c), new UpgradeOnCreateErrorHandler(null));
    }
}
