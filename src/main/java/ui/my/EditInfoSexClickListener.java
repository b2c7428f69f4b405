/*
 * Handles a tap on the sex field of the edit-profile screen. Behind the one-second click guard, it
 * builds and shows a new PersonnelSizeDialog. It then works through the activity's dialog field to
 * attach an EditInfoSexSelectedListener holding the list and the activity, set the title from
 * R.string.select_sex, and load the options.
 */
package ui.my;

import com.talradex.tuntu.ui.my.EditInfoActivity;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.R;
import app.ui.PersonnelSizeDialog;
import app.util.Clock;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a single-choice dialog over listSex with sexId preselected. The dialog is stored in
 * dialog, which every click replaces.
 */
public final class EditInfoSexClickListener implements View.OnClickListener {
    public final EditInfoActivity activity;
    /**
     * The same list object goes to both setData and EditInfoSexSelectedListener. It is captured
     * once, when the listener is built.
     */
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
        Intrinsics.checkNotNullParameter(editInfoActivity, "this$0");
        // Both captured references are null-checked before the guard runs, so a null list throws
        // even on a tap the guard would ignore.
        Intrinsics.checkNotNullParameter(list, "$listSex");
        // ignore clicks that come less than a second after the previous one
        long currentTimeMillis = System.currentTimeMillis();
        // Clock.startTime is shared. A tap on any other guarded button within the last second
        // also blocks this one.
        int clickAllowed = currentTimeMillis - Clock.startTime >= 1000L ? 1 : 0;
        // Updated whether or not this click passes, so each rejected tap restarts the one-second
        // wait.
        Clock.startTime = currentTimeMillis;
        if (clickAllowed != 0) {
            PersonnelSizeDialog personnelSizeDialog = new PersonnelSizeDialog(editInfoActivity);
            editInfoActivity.dialog = personnelSizeDialog;
            FragmentManager supportFragmentManager = editInfoActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            personnelSizeDialog.show(supportFragmentManager);
            PersonnelSizeDialog personnelSizeDialog2 = editInfoActivity.dialog;
            if (personnelSizeDialog2 != null) {
                // The selection listener is attached before setData is called, so it is in place
                // by the time the options are loaded.
                personnelSizeDialog2.setItemClickListener(new EditInfoSexSelectedListener(list, editInfoActivity));
                PersonnelSizeDialog personnelSizeDialog3 = editInfoActivity.dialog;
                if (personnelSizeDialog3 != null) {
                    String string = editInfoActivity.getString(R.string.select_sex);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.select_sex)");
                    personnelSizeDialog3.setTitle(string);
                    PersonnelSizeDialog personnelSizeDialog4 = editInfoActivity.dialog;
                    if (personnelSizeDialog4 != null) {
                        // Passes whatever sexId holds at the moment of the tap. The preselected
                        // entry therefore follows the activity's current value each time the
                        // dialog opens.
                        personnelSizeDialog4.setData(list, editInfoActivity.sexId);
                    } else {
                        // This branch and the two below run only when dialog reads back as null.
                        // Each throws UninitializedPropertyAccessException naming dialog.
                        Intrinsics.throwUninitializedPropertyAccessException("dialog");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
        }
    }
}
