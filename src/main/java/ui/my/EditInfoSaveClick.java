package ui.my;

import android.view.View;

import com.talradex.tuntu.ui.my.EditInfoActivity;

import g.g.b.a.e.a.gm1;

import app.util.Clock;

/**
 * Save button handler for EditInfoActivity. It is throttled through the shared
 * Clock.lastClickTime.
 */
public final class EditInfoSaveClick implements View.OnClickListener {
    public final EditInfoActivity activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that come within a second of the previous one.
        boolean clickAllowed = currentTimeMillis - Clock.lastClickTime >= 1000L;
        // This is updated even when the click is ignored.
        Clock.lastClickTime = currentTimeMillis;
        if (clickAllowed) {
            // On an allowed click, only the save coroutine and its error coroutine are passed to
            // gm1.c2.
            gm1.c2(new SaveInfoCoroutine(activity, null), new SaveInfoErrorCoroutine(null), null, 4);
        }
    }

    public EditInfoSaveClick(EditInfoActivity editInfoActivity) {
        this.activity = editInfoActivity;
    }
}
