/*
 * Configuration block for a RecyclerTouchListener that keeps no state. It switches the listener to
 * SelectionMode.RANGE and then calls setSelected(false, -1).
 */
package app.search;

import app.ui.selection.RecyclerTouchListener;
import app.ui.selection.SelectionMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * @Description: SearchServiceActivity，设置为 RANGE 选择模式
 */
public final class RangeModeConfigurer extends Lambda implements Function1 {
    /**
     * One shared instance is enough, because invoke reads and writes only the listener passed in.
     */
    public static final RangeModeConfigurer INSTANCE;

    @Override
    public Object invoke(final Object value) {
        RecyclerTouchListener listener = (RecyclerTouchListener) value;
        Intrinsics.checkNotNullParameter(listener, "$this$create");
        SelectionMode mode = SelectionMode.RANGE;
        Intrinsics.checkNotNullParameter(mode, "mode");
        listener.mode = mode;
        // Runs after the mode is assigned, so the call happens under RANGE mode.
        listener.setSelected(false, -1);
        return Unit.INSTANCE;
    }

    static {
        RangeModeConfigurer configurer = new RangeModeConfigurer();
        INSTANCE = configurer;
    }

    public RangeModeConfigurer() {
        super(1);
    }
}
