package ui.my;

import android.graphics.Color;
import android.widget.TextView;

import com.talradex.tuntu.R;
import app.ui.PersonnelSizeDialog;
import com.talradex.tuntu.model.DropDownItem;

import j.n_2;
import j.v.b.l_2;
import j.v.c.j_2;
import j.v.c.k_2;

/**
 * Called with the tapped size position. It stores the id in sizeId, shows the name and closes the
 * dialog held in dropDownAdapter.
 */
public final class SizeSelectAction extends k_2 implements l_2 {
    public final UpgradeEnterpriseActivity this$0;

    public SizeSelectAction(UpgradeEnterpriseActivity upgradeEnterpriseActivity) {
        super(1);
        this.this$0 = upgradeEnterpriseActivity;
    }

    @Override // j.v.b.l_2
    public Object invoke(Object position) {
        int intValue = ((Number) position).intValue();
        // position must be a valid index into sizeItems, or get throws.
        DropDownItem dropDownItem = this.this$0.sizeItems.get(intValue);
        this.this$0.sizeId = String.valueOf(dropDownItem.getId());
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
            return n_2.a;
        }
        // With no dropDownAdapter this branch throws after sizeId and the text have already been
        // updated.
        j_2.m("dialog");
        throw null;
    }
}
