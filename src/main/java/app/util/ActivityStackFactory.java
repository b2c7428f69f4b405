package app.util;

import j.v.c.k_2;

/**
 * Supplies the ActivityStack instance. Each call to invoke builds a new stack.
 */
public final class ActivityStackFactory  extends k_2 implements  j.v.b.a<ActivityStack> {
    public static final ActivityStackFactory INSTANCE = new ActivityStackFactory();
    public ActivityStackFactory() {
        super(0);
    }

    @Override
    public ActivityStack invoke() {
        return new ActivityStack(null);
    }

}
