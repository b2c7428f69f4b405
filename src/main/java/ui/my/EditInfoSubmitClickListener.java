/*
 * Handles the submit tap on the edit-profile screen. After the shared one-second click guard, it
 * launches a coroutine that invokes a new EditInfoSaveContinuation for the activity, and passes a
 * ShowErrorMessageCoroutine built with a null continuation as ExtKt.launch's second argument.
 */
package ui.my;

import com.talradex.tuntu.ui.my.EditInfoActivity;

import android.view.View;

import app.util.Clock;

import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;

public final class EditInfoSubmitClickListener implements View.OnClickListener {
    public final EditInfoActivity activity;

    public EditInfoSubmitClickListener(EditInfoActivity editInfoActivity) {
        this.activity = editInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditInfoActivity editInfoActivity = this.activity;
        int defaultValue = EditInfoActivity.defaultValue;
        Intrinsics.checkNotNullParameter(editInfoActivity, "this$0");
        // ignore clicks that come less than a second after the previous one
        long currentTimeMillis = System.currentTimeMillis();
        int clickAllowed = currentTimeMillis - Clock.startTime >= 1000L ? 1 : 0;
        // The timestamp moves even for rejected taps, so rapid repeated presses stay blocked until
        // a full second passes with no guarded tap.
        Clock.startTime = currentTimeMillis;
        if (clickAllowed != 0) {
            ExtKt.launch(c -> new EditInfoSaveContinuation(editInfoActivity).invoke(c), new ShowErrorMessageCoroutine(null));
        }
    }
}
