package ui.my;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.ui.my.EditInfoActivity;

import g.g.b.a.e.a.gm1;

import app.ui.PersonnelSizeDialog;
import app.util.Clock;

/**
 * Opens the profession picker for EditInfoActivity. It is throttled through the shared
 * Clock.lastClickTime.
 */
public final class SelectProfessionClick implements View.OnClickListener {
    public final EditInfoActivity activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that come within a second of the previous one.
        boolean clickAllowed = currentTimeMillis - Clock.lastClickTime >= 1000L;
        Clock.lastClickTime = currentTimeMillis;
        if (clickAllowed) {
            // Each allowed click replaces activity.dialog with a new dialog. The listener and
            // title are then set through that field, after show().
            PersonnelSizeDialog newDialog = activity.dialog = new PersonnelSizeDialog(activity);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            newDialog.show(supportFragmentManager);
            activity.dialog.setOnSelectListener(new ProfessionSelectedCallback(activity));
            String string = activity.getString(2131821475);
            activity.dialog.setTitle(string);
            // The load coroutine and LoadProfessionsErrorCoroutine are handed to gm1.c2 only after
            // show() has been called.
            gm1.c2(new LoadProfessionsCoroutine(activity, null), new LoadProfessionsErrorCoroutine(null), null, 4);
        }
    }

    public SelectProfessionClick(EditInfoActivity editInfoActivity) {
        this.activity = editInfoActivity;
    }
}
