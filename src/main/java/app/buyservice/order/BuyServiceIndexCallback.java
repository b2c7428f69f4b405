package app.buyservice.order;

import com.talradex.tuntu.ui.buyservice.BuyServiceActivity;

import java.util.Objects;

/**
 * Takes a selected index and recomputes the total shown on the BuyServiceActivity for it.
 */
public final class BuyServiceIndexCallback extends j.v.c.k_2 implements j.v.b.l_2 {
    public final /* synthetic */ BuyServiceActivity activity;

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        BuyServiceActivity buyServiceActivity = this.activity;
        int classInit = BuyServiceActivity.classInit;
        // Throws if the activity is null, before any total is refreshed.
        Objects.requireNonNull(buyServiceActivity);
        BuyServiceActivity.refreshTotal(this.activity, intValue);
        return j.n_2.a;
    }

    public BuyServiceIndexCallback(BuyServiceActivity buyServiceActivity) {
        super(1);
        this.activity = buyServiceActivity;
    }
}
