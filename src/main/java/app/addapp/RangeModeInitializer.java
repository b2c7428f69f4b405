/*
 * Stateless setup block applied to a RecyclerTouchListener passed in as its receiver. It sets the
 * listener's mode to RANGE and then calls setSelected(false, -1) on it. Because it holds no state,
 * one shared INSTANCE serves every use.
 */
package app.addapp;

import app.ui.selection.RecyclerTouchListener;
import app.ui.selection.SelectionMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RangeModeInitializer extends Lambda implements Function1 {
    public static final RangeModeInitializer INSTANCE = new RangeModeInitializer();

    public RangeModeInitializer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        RecyclerTouchListener recyclerTouchListener = (RecyclerTouchListener) obj;
        Intrinsics.checkNotNullParameter(recyclerTouchListener, "$this$create");
        SelectionMode selectionMode = SelectionMode.RANGE;
        Intrinsics.checkNotNullParameter(selectionMode, "mode");
        recyclerTouchListener.mode = selectionMode;
        recyclerTouchListener.setSelected(false, -1);
        return Unit.INSTANCE;
    }
}
