package ui.my;

import android.view.View;

import com.talradex.tuntu.ui.my.EditInfoActivity;

import com.talradex.tuntu.util.ExtKt;

import app.util.Clock;

/**
 * Save button handler for EditInfoActivity. It is throttled through the shared
 * Clock.startTime.
 */
public final class EditInfoSaveClick implements View.OnClickListener {
    public final EditInfoActivity activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that come within a second of the previous one.
        boolean clickAllowed = currentTimeMillis - Clock.startTime >= 1000L;
        // This is updated even when the click is ignored.
        Clock.startTime = currentTimeMillis;
        if (clickAllowed) {
            // On an allowed click, only the area loader and its error handler are passed to
            // ExtKt.launch.
            ExtKt.launch(c -> new EditInfoAreaLoader(activity).load(c), new EditInfoLoadErrorHandler(null));
        }
    }

    public EditInfoSaveClick(EditInfoActivity editInfoActivity) {
        this.activity = editInfoActivity;
    }
}
