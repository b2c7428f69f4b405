package ui.my;

import android.widget.TextView;

import com.talradex.tuntu.R;
import app.ui.PersonnelSizeDialog;
import com.talradex.tuntu.model.DropDownItem;

import j.n_2;
import j.v.b.l_2;
import j.v.c.j_2;
import j.v.c.k_2;

/**
 * Called with the tapped dropdown position. It stores that item's id as professionId, shows its
 * name and closes the dialog.
 */
public final class ProfessionSelectAction extends k_2 implements l_2 {
    public final EditInfoActivity this$0;

    public ProfessionSelectAction(EditInfoActivity editInfoActivity) {
        super(1);
        this.this$0 = editInfoActivity;
    }

    @Override // j.v.b.l_2
    public Object invoke(Object position) {
        int intValue = ((Number) position).intValue();
        // position must be a valid index into dropDownItems, or get throws.
        DropDownItem dropDownItem = this.this$0.dropDownItems.get(intValue);
        this.this$0.professionId = String.valueOf(dropDownItem.getId());
        ((TextView) this.this$0._$_findCachedViewById(R.id.tv_profession)).setText(dropDownItem.getName());
        EditInfoActivity editInfoActivity = this.this$0;
        PersonnelSizeDialog personnelSizeDialog = editInfoActivity.dialogHelper;
        if (personnelSizeDialog != null) {
            personnelSizeDialog.dialog.dismiss();
            return n_2.a;
        }
        // With no dialogHelper this branch throws after professionId and the text have already
        // been updated.
        j_2.m("dialog");
        throw null;
    }
}
