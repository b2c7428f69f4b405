package ui.my;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.ui.my.EditInfoActivity;

import com.talradex.tuntu.util.ExtKt;

import app.ui.PersonnelSizeDialog;
import app.util.Clock;

/**
 * Opens the profession picker for EditInfoActivity. It is throttled through the shared
 * Clock.startTime.
 */
public final class SelectProfessionClick implements View.OnClickListener {
    public final EditInfoActivity activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that come within a second of the previous one.
        boolean clickAllowed = currentTimeMillis - Clock.startTime >= 1000L;
        Clock.startTime = currentTimeMillis;
        if (clickAllowed) {
            // Each allowed click replaces activity.dialog with a new dialog. The listener and
            // title are then set through that field, after show().
            PersonnelSizeDialog newDialog = activity.dialog = new PersonnelSizeDialog(activity);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            newDialog.show(supportFragmentManager);
            activity.dialog.setItemClickListener(new ProfessionSelectAction(activity));
            String string = activity.getString(2131821475);
            activity.dialog.setTitle(string);
            // The load and EditInfoSaveErrorHandler are handed to ExtKt.launch only after
            // show() has been called.
            ExtKt.launch(c -> EditInfoProfessionCoroutineKt.loadProfessions(activity, c), new EditInfoSaveErrorHandler(null));
        }
    }

    public SelectProfessionClick(EditInfoActivity editInfoActivity) {
        this.activity = editInfoActivity;
    }
}
