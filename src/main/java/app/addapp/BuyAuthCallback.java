/*
 * Callback for the add-service screen: any nonzero integer opens BuyAuthTimeActivity from the held
 * activity, zero does nothing, and it always returns Unit.
 */
package app.addapp;

import android.content.Intent;

import com.talradex.tuntu.ui.addapp.AddAppServiceActivity;
import com.talradex.tuntu.ui.my.BuyAuthTimeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BuyAuthCallback extends Lambda implements Function1 {
    public final AddAppServiceActivity $activity;

    public BuyAuthCallback(AddAppServiceActivity addAppServiceActivity) {
        super(1);
        this.$activity = addAppServiceActivity;
    }

    @Override
    public Object invoke(Object obj) {
        if (((Number) obj).intValue() != 0) {
            this.$activity.startActivity(new Intent(this.$activity, BuyAuthTimeActivity.class));
        }
        return Unit.INSTANCE;
    }
}
