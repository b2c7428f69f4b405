/*
 * Opens the multi-select interest picker on the edit-profile screen. After the shared one-second
 * click guard, it creates a PersonnelSizeDialog, stores it in the activity's dialog field and
 * shows it. It then switches the dialog to multi-select, installs an InterestSummaryProvider as
 * its confirm callback and sets its title. Finally it starts a coroutine running
 * EditInfoInterestCoroutineKt.loadInterests with the activity, and any failure goes to an
 * EditInfoOnCreateErrorHandler that logs the message.
 */
package ui.my;

import com.talradex.tuntu.ui.my.EditInfoActivity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.R;
import app.ui.PersonnelSizeDialog;
import app.util.Clock;

import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;

public final class EditInfoInterestClickListener implements View.OnClickListener {
    public final EditInfoActivity activity;

    public EditInfoInterestClickListener(EditInfoActivity editInfoActivity) {
        this.activity = editInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditInfoActivity editInfoActivity = this.activity;
        int defaultValue = EditInfoActivity.defaultValue;
        Intrinsics.checkNotNullParameter(editInfoActivity, "this$0");
        // ignore clicks that come less than a second after the previous one
        long currentTimeMillis = System.currentTimeMillis();
        // This is the same one-second guard as the other buttons. Because Clock.startTime is
        // shared, a recent tap elsewhere also blocks this one.
        int clickAllowed = currentTimeMillis - Clock.startTime >= 1000L ? 1 : 0;
        // The timestamp is stored even when the click is rejected, so a burst of taps keeps
        // pushing the window forward. With startTime at 10000, taps at 10600 and 11500 are both
        // ignored, and only a tap at 12500 or later opens the dialog.
        Clock.startTime = currentTimeMillis;
        if (clickAllowed != 0) {
            PersonnelSizeDialog personnelSizeDialog = new PersonnelSizeDialog(editInfoActivity);
            // The new dialog replaces any earlier one in the activity's dialog field. Every step
            // below reads it back from that field.
            editInfoActivity.dialog = personnelSizeDialog;
            FragmentManager supportFragmentManager = editInfoActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            // The dialog is shown first, so the mode, confirm callback and title are applied to a
            // dialog that is already showing.
            personnelSizeDialog.show(supportFragmentManager);
            PersonnelSizeDialog personnelSizeDialog2 = editInfoActivity.dialog;
            if (personnelSizeDialog2 != null) {
                // switch the dialog into multi-select mode
                personnelSizeDialog2.multiSelect = true;
                ((TextView) personnelSizeDialog2.view.findViewById(2131297599)).setVisibility(View.VISIBLE);
                ((TextView) personnelSizeDialog2.view.findViewById(2131297721)).setVisibility(View.VISIBLE);
                // The adapter keeps its own multiSelect flag, so it is copied from the dialog only
                // after the dialog's flag is set. Without this copy, the adapter's flag would stay
                // unchanged.
                personnelSizeDialog2.adapter.multiSelect = personnelSizeDialog2.multiSelect;
                PersonnelSizeDialog personnelSizeDialog3 = editInfoActivity.dialog;
                if (personnelSizeDialog3 != null) {
                    InterestSummaryProvider interestSummaryProvider = new InterestSummaryProvider(editInfoActivity);
                    Intrinsics.checkNotNullParameter(interestSummaryProvider, "listener");
                    // Replaces any earlier confirm listener on this dialog. The summary is built
                    // from selectedItems when the user confirms.
                    personnelSizeDialog3.confirmCallback = interestSummaryProvider;
                    PersonnelSizeDialog personnelSizeDialog4 = editInfoActivity.dialog;
                    if (personnelSizeDialog4 != null) {
                        String string = editInfoActivity.getString(R.string.select_interest);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.select_interest)");
                        personnelSizeDialog4.setTitle(string);
                        // ExtKt.launch receives the load as a lambda over the activity, plus a
                        // fresh EditInfoOnCreateErrorHandler built with a null continuation as its
                        // second argument.
                        ExtKt.launch(c -> EditInfoInterestCoroutineKt.loadInterests(editInfoActivity, c), new EditInfoOnCreateErrorHandler(null));
                        return;
                    }
                    // This branch and the two below are reached only when dialog reads back as
                    // null. Each throws UninitializedPropertyAccessException naming dialog.
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }
}
