package app.splash;

import android.view.View;

import app.util.ActivityStack;

import j.n_2;

/**
 * Click handler that finishes every activity in ActivityStack. It holds no state, so one shared
 * instance serves all callers.
 */
public final class StatsResetClickAction extends j.v.c.k_2 implements j.v.b.l_2 {
    public static final StatsResetClickAction INSTANCE = new StatsResetClickAction();

    public StatsResetClickAction() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        j.v.c.j_2.e((View) view, "it");
        ActivityStack activityStack = ActivityStack.empty;
        ActivityStack.getInstance().finishAll();
        return n_2.a;
    }
}
