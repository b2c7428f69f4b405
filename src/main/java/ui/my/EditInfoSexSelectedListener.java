/*
 * Reacts to a choice in EditInfoActivity's sex drop-down. Given the chosen index, it stores that
 * item's id in the activity's sexId, shows the item's name in tv_sex and dismisses the activity's
 * dialog.
 */
package ui.my;

import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.DropDownItem;
import com.talradex.tuntu.ui.my.EditInfoActivity;

import java.util.List;

import app.ui.PersonnelSizeDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditInfoSexSelectedListener extends Lambda implements Function1 {
    public final EditInfoActivity activity;
    public final List<DropDownItem> items;

    public EditInfoSexSelectedListener(List<DropDownItem> list, EditInfoActivity editInfoActivity) {
        super(1);
        this.items = list;
        this.activity = editInfoActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number used as an index into items; an index outside 0 to size-1
        // throws before any state changes.
        int it = ((Number) obj).intValue();
        DropDownItem item = this.items.get(it);
        // The id is kept in string form, e.g. an id of 2 is stored as "2".
        this.activity.sexId = String.valueOf(item.getId());
        ((TextView) this.activity._$_findCachedViewById(R.id.tv_sex)).setText(item.getName());
        EditInfoActivity editInfoActivity = this.activity;
        PersonnelSizeDialog personnelSizeDialog = editInfoActivity.dialog;
        // If dialog was never set, sexId and the label are already updated when the
        // exception naming "dialog" is thrown.
        if (personnelSizeDialog != null) {
            personnelSizeDialog.dialog.dismiss();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }
}
