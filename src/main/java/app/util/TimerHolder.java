/*
 * Process-wide holder of a lazily built java.util.Timer and a mutable slot for the current
 * TimerTask. TimerFactory creates the Timer on the first read of the lazy value. Kotlin's default
 * lazy is synchronized, so concurrent first reads get one shared Timer.
 */
package app.util;

import kotlin.LazyKt;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimerHolder {

    public static final TimerHolder INSTANCE = new TimerHolder();
    /**
     * Shared and unsynchronized. Any code may replace it, and replacing it does not cancel the
     * previous task.
     */
    public static TimerTask task;
    public static final Lazy timer = LazyKt.lazy(TimerFactory.INSTANCE);

    public static final class TimerFactory extends Lambda<Timer> implements Function0<Timer> {

        public static final TimerFactory INSTANCE = new TimerFactory();

        public TimerFactory() {
            super(0);
        }

        @Override
        public Timer invoke() {
            // Each java.util.Timer starts its own background thread. The lazy wrapper makes sure
            // this runs once.
            return new Timer();
        }
    }

}
