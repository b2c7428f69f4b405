package ui.my;

import android.view.View;

import com.talradex.tuntu.ui.my.UpgradeEnterpriseActivity;

import g.g.b.a.e.a.gm1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Launches the industry loading coroutine for the activity. Any failure is passed to
 * UpgradeOnCreateErrorHandler.
 */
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
        gm1.c2(new UpgradeIndustryCoroutine(upgradeEnterpriseActivity, null), new UpgradeOnCreateErrorHandler(null), null, 4);
    }
}
