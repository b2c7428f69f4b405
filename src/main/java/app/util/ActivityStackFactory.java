/*
 * A zero-argument Kotlin lambda that builds the ActivityStack singleton. ActivityStack.instance
 * calls invoke once, on the first getValue.
 */
package app.util;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityStackFactory  extends Lambda<ActivityStack> implements  Function0<ActivityStack> {
    public static final ActivityStackFactory INSTANCE = new ActivityStackFactory();
    public ActivityStackFactory() {
        super(0);
    }

    @Override
    public ActivityStack invoke() {
        return new ActivityStack(null);
    }

}
