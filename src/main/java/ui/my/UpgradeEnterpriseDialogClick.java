/*
 * Opens the staff-size picker in UpgradeEnterpriseActivity. It creates a PersonnelSizeDialog,
 * stores it in the activity's dropDownAdapter field and shows it. It then launches initSizeData to
 * fill it, with an UpgradeInitSizeErrorHandler for failures. Finally it attaches a
 * SizeSelectAction so a chosen item reaches the activity.
 */
package ui.my;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.ui.my.UpgradeEnterpriseActivity;

import app.ui.PersonnelSizeDialog;
import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradeEnterpriseDialogClick implements View.OnClickListener {
    public final UpgradeEnterpriseActivity activity;

    public UpgradeEnterpriseDialogClick(UpgradeEnterpriseActivity upgradeEnterpriseActivity) {
        this.activity = upgradeEnterpriseActivity;
    }

    @Override
    public final void onClick(View view) {
        UpgradeEnterpriseActivity upgradeEnterpriseActivity = this.activity;
        int i = UpgradeEnterpriseActivity.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(upgradeEnterpriseActivity, "this$0");
        // Each click replaces the stored dialog with a new one, so code in the activity that reads
        // dropDownAdapter sees the latest dialog.
        PersonnelSizeDialog personnelSizeDialog = upgradeEnterpriseActivity.dropDownAdapter = new PersonnelSizeDialog(upgradeEnterpriseActivity);
        FragmentManager supportFragmentManager = upgradeEnterpriseActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        personnelSizeDialog.show(supportFragmentManager);
        ExtKt.launch(c -> UpgradeSizeDataCoroutineKt.initSizeData(upgradeEnterpriseActivity, c), new UpgradeInitSizeErrorHandler(null));
        PersonnelSizeDialog personnelSizeDialog2 = upgradeEnterpriseActivity.dropDownAdapter;
        // Reads the field again rather than the local; it was just assigned, so this branch runs
        // only if the field was cleared in between.
        if (personnelSizeDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        personnelSizeDialog2.setItemClickListener(new SizeSelectAction(upgradeEnterpriseActivity));
    }
}
