package ui.my;

import com.talradex.tuntu.ui.my.UpgradeEnterpriseActivity;

import android.graphics.Color;
import android.widget.TextView;

import com.talradex.tuntu.R;
import app.ui.PersonnelSizeDialog;
import com.talradex.tuntu.model.DropDownItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Called with the tapped size position. It stores the id in selectedIndustryId, shows the name and
 * closes the dialog held in dropDownAdapter.
 */
public final class SizeSelectAction extends Lambda implements Function1 {
    public final UpgradeEnterpriseActivity this$0;

    public SizeSelectAction(UpgradeEnterpriseActivity upgradeEnterpriseActivity) {
        super(1);
        this.this$0 = upgradeEnterpriseActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object position) {
        int intValue = ((Number) position).intValue();
        // position must be a valid index into industryItems, or get throws.
        DropDownItem dropDownItem = this.this$0.industryItems.get(intValue);
        this.this$0.selectedIndustryId = String.valueOf(dropDownItem.getId());
        UpgradeEnterpriseActivity upgradeEnterpriseActivity = this.this$0;
        // The text colour is set to #333333 on every pick, replacing whatever colour the field
        // showed before.
        int sizeTextId = R.id.tv_size_text;
        ((TextView) upgradeEnterpriseActivity._$_findCachedViewById(sizeTextId)).setTextColor(Color.parseColor("#333333"));
        ((TextView) this.this$0._$_findCachedViewById(sizeTextId)).setText(dropDownItem.getName());
        UpgradeEnterpriseActivity upgradeEnterpriseActivity2 = this.this$0;
        PersonnelSizeDialog personnelSizeDialog = upgradeEnterpriseActivity2.dropDownAdapter;
        if (personnelSizeDialog != null) {
            personnelSizeDialog.dialog.dismiss();
            return Unit.INSTANCE;
        }
        // With no dropDownAdapter this branch throws after selectedIndustryId and the text have already been
        // updated.
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }
}
