/*
 * Takes the index passed to this one-argument callback and hands it to
 * BuyServiceActivity.refreshTotal along with the activity it holds, then returns Unit.
 */
package app.buyservice.order;

import com.talradex.tuntu.ui.buyservice.BuyServiceActivity;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BuyServiceIndexCallback extends Lambda implements Function1 {
    public final /* synthetic */ BuyServiceActivity activity;

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number. Any other type fails the cast with ClassCastException,
        // and a null argument fails with NullPointerException.
        int intValue = ((Number) obj).intValue();
        BuyServiceActivity buyServiceActivity = this.activity;
        int classInit = BuyServiceActivity.DEFAULT_STATUS;
        // A null activity throws here, before refreshTotal is called.
        Objects.requireNonNull(buyServiceActivity);
        BuyServiceActivity.refreshTotal(this.activity, intValue);
        return Unit.INSTANCE;
    }

    public BuyServiceIndexCallback(BuyServiceActivity buyServiceActivity) {
        super(1);
        this.activity = buyServiceActivity;
    }
}
