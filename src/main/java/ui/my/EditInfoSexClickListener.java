package ui.my;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.R;
import app.ui.PersonnelSizeDialog;
import app.util.Clock;

import java.util.List;

import j.v.c.j_2;

/**
 * Opens a single-choice dialog over listSex with sexId preselected. The dialog is stored in
 * dialogHelper, which every click replaces.
 */
public final class EditInfoSexClickListener implements View.OnClickListener {
    public final EditInfoActivity activity;
    public final List listSex;

    public EditInfoSexClickListener(EditInfoActivity editInfoActivity, List list) {
        this.activity = editInfoActivity;
        this.listSex = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditInfoActivity editInfoActivity = this.activity;
        List list = this.listSex;
        int defaultValue = EditInfoActivity.defaultValue;
        j_2.e(editInfoActivity, "this$0");
        j_2.e(list, "$listSex");
        // ignore clicks that come less than a second after the previous one
        long currentTimeMillis = System.currentTimeMillis();
        // Clock.lastClickTime is shared. A tap on any other guarded button within the last second
        // also blocks this one.
        int clickAllowed = currentTimeMillis - Clock.lastClickTime >= 1000L ? 1 : 0;
        // The time is stored even for rejected taps, so the window keeps moving. With taps at 0,
        // 600 and 1200 ms, only the first passes.
        Clock.lastClickTime = currentTimeMillis;
        if (clickAllowed != 0) {
            PersonnelSizeDialog personnelSizeDialog = new PersonnelSizeDialog(editInfoActivity);
            editInfoActivity.dialogHelper = personnelSizeDialog;
            FragmentManager supportFragmentManager = editInfoActivity.getSupportFragmentManager();
            j_2.d(supportFragmentManager, "supportFragmentManager");
            // The dialog is shown first. The listener, title and data are then set on a dialog
            // that is already displayed.
            personnelSizeDialog.show(supportFragmentManager);
            PersonnelSizeDialog personnelSizeDialog2 = editInfoActivity.dialogHelper;
            if (personnelSizeDialog2 != null) {
                personnelSizeDialog2.setSelectedListener(new EditInfoSexSelectedListener(list, editInfoActivity));
                PersonnelSizeDialog personnelSizeDialog3 = editInfoActivity.dialogHelper;
                if (personnelSizeDialog3 != null) {
                    String string = editInfoActivity.getString(R.string.select_sex);
                    j_2.d(string, "getString(R.string.select_sex)");
                    personnelSizeDialog3.setTitle(string);
                    PersonnelSizeDialog personnelSizeDialog4 = editInfoActivity.dialogHelper;
                    if (personnelSizeDialog4 != null) {
                        personnelSizeDialog4.setData(list, editInfoActivity.sexId);
                    } else {
                        j_2.m("dialog");
                        throw null;
                    }
                } else {
                    j_2.m("dialog");
                    throw null;
                }
            } else {
                j_2.m("dialog");
                throw null;
            }
        }
    }
}
