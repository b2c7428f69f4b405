/*
 * Shared click handler that calls finishAll on the ActivityStack instance when a view is clicked.
 * It keeps no state, so the single INSTANCE can serve every listener.
 */
package app.splash;

import android.view.View;

import app.util.ActivityStack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatsResetClickAction extends Lambda implements Function1 {
    public static final StatsResetClickAction INSTANCE = new StatsResetClickAction();

    public StatsResetClickAction() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        // A null view throws here, before finishAll is reached.
        Intrinsics.checkNotNullParameter((View) view, "it");
        ActivityStack activityStack = ActivityStack.empty;
        ActivityStack.getInstance().finishAll();
        return Unit.INSTANCE;
    }
}
