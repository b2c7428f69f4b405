/*
 * Checks the upgrade-to-enterprise form in UpgradeEnterpriseActivity and submits it. It reads the
 * two text fields and checks them along with two values already chosen on the activity. A toast is
 * shown for the first check that fails. Only when all pass does it launch an
 * UpgradeSubmitContinuation with both texts, with an UpgradeErrorCoroutine for errors.
 */
package ui.my;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.my.UpgradeEnterpriseActivity;

import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradeEnterpriseSubmitClick implements View.OnClickListener {
    public final UpgradeEnterpriseActivity activity;

    public UpgradeEnterpriseSubmitClick(UpgradeEnterpriseActivity upgradeEnterpriseActivity) {
        this.activity = upgradeEnterpriseActivity;
    }

    @Override
    public final void onClick(View view) {
        UpgradeEnterpriseActivity upgradeEnterpriseActivity = this.activity;
        int i = UpgradeEnterpriseActivity.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(upgradeEnterpriseActivity, "this$0");
        String valueOf = String.valueOf(((AppCompatEditText) upgradeEnterpriseActivity._$_findCachedViewById(R.id.tv_name_text)).getText());
        String valueOf2 = String.valueOf(((AppCompatEditText) upgradeEnterpriseActivity._$_findCachedViewById(R.id.tv_enterprise_text)).getText());
        // Checks run in a fixed order: name text, enterprise text, companyName, then
        // selectedIndustryId equal to "-1". For example, an empty name with everything else filled
        // shows only the first toast. Whitespace-only text is not empty and passes.
        if (valueOf.length() == 0) {
            ExtKt.showToast("请输入完整的公司名称");
        } else if (valueOf2.length() == 0) {
            ExtKt.showToast("请输入完整的公司邮箱");
        } else if (upgradeEnterpriseActivity.companyName.length() == 0) {
            ExtKt.showToast("请选择行业类型");
        } else if (Intrinsics.areEqual(upgradeEnterpriseActivity.selectedIndustryId, "-1")) {
            ExtKt.showToast("请选择员工规模");
        } else {
            // The two texts read above are captured by value, so edits made after the click do not
            // change what is submitted.
            ExtKt.launch(c -> new UpgradeSubmitContinuation(valueOf, valueOf2, upgradeEnterpriseActivity).invoke(c), new UpgradeErrorCoroutine(null));
        }
    }
}
