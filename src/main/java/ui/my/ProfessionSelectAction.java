package ui.my;

import com.talradex.tuntu.ui.my.EditInfoActivity;

import android.widget.TextView;

import com.talradex.tuntu.R;
import app.ui.PersonnelSizeDialog;
import com.talradex.tuntu.model.DropDownItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Called with the tapped dropdown position. It stores that item's id as birthdayId (the job id),
 * shows its name and closes the dialog.
 */
public final class ProfessionSelectAction extends Lambda implements Function1 {
    public final EditInfoActivity this$0;

    public ProfessionSelectAction(EditInfoActivity editInfoActivity) {
        super(1);
        this.this$0 = editInfoActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object position) {
        int intValue = ((Number) position).intValue();
        // position must be a valid index into dropDownItems, or get throws.
        DropDownItem dropDownItem = this.this$0.dropDownItems.get(intValue);
        this.this$0.birthdayId = String.valueOf(dropDownItem.getId());
        ((TextView) this.this$0._$_findCachedViewById(R.id.tv_profession)).setText(dropDownItem.getName());
        EditInfoActivity editInfoActivity = this.this$0;
        PersonnelSizeDialog personnelSizeDialog = editInfoActivity.dialog;
        if (personnelSizeDialog != null) {
            personnelSizeDialog.dialog.dismiss();
            return Unit.INSTANCE;
        }
        // With no dialog this branch throws after birthdayId and the text have already
        // been updated.
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }
}
