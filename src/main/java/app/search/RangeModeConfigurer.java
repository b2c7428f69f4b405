package app.search;

import app.ui.RecyclerTouchListener;
import app.ui.SelectionMode;

/**
 * @Description: SearchServiceActivity，设置为 RANGE 选择模式
 */
public final class RangeModeConfigurer extends j.v.c.k_2 implements j.v.b.l_2 {
    /**
     * The configurer holds no state, so one shared instance serves every caller.
     */
    public static final RangeModeConfigurer INSTANCE;

    @Override
    public Object invoke(final Object value) {
        RecyclerTouchListener listener = (RecyclerTouchListener) value;
        j.v.c.j_2.e(listener, "$this$create");
        SelectionMode mode = SelectionMode.RANGE;
        j.v.c.j_2.e(mode, "mode");
        listener.mode = mode;
        // The mode is set first. The listener is then made inactive with position -1, so it starts
        // fresh under the new mode.
        listener.setActive(false, -1);
        return j.n_2.a;
    }

    static {
        RangeModeConfigurer configurer = new RangeModeConfigurer();
        INSTANCE = configurer;
    }

    public RangeModeConfigurer() {
        super(1);
    }
}
