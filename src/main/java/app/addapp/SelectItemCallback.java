/*
 * Long-press callback for the add-app screen. It forwards the row position to the activity's
 * touchListener as setSelected(true, position).
 */
package app.addapp;

import com.talradex.tuntu.ui.addapp.AddAppActivity;

import app.ui.selection.RecyclerTouchListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectItemCallback extends Lambda implements Function1 {
    public final AddAppActivity $activity;

    public SelectItemCallback(AddAppActivity addAppActivity) {
        super(1);
        this.$activity = addAppActivity;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        RecyclerTouchListener recyclerTouchListener = this.$activity.touchListener;
        if (recyclerTouchListener != null) {
            recyclerTouchListener.setSelected(true, intValue);
            return Unit.INSTANCE;
        }
        // If touchListener has not been assigned yet, Kotlin's lateinit check throws
        // UninitializedPropertyAccessException, so the following throw is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("touchListener");
        throw null;
    }
}
