/*
 * Handles the confirm button of the insufficient-balance dialog. It opens EvleVanActivity with the
 * unpaid OrderRecord as the data extra, then dismisses the dialog.
 */
package app.buyservice.order;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talradex.tuntu.model.OrderRecord;
import com.talradex.tuntu.ui.evlevan.EvleVanActivity;
import com.talradex.tuntu.ui.buyservice.ConfirmOrderActivity;

import app.ui.CustomDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RechargeClickCallback extends Lambda implements Function1 {
    public final /* synthetic */ CustomDialog dialog;
    public final /* synthetic */ ConfirmOrderActivity activity;
    public final /* synthetic */ OrderRecord orderRecord;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "$noName_0");
        // The activity is started from the dialog fragment, with ConfirmOrderActivity only
        // supplying the Intent's context. Dismissing afterwards keeps the fragment attached, which
        // startActivity needs to avoid an IllegalStateException.
        Fragment fragment = this.dialog;
        Intent intent = new Intent(this.activity, EvleVanActivity.class);
        // OrderRecord travels as a Parcelable or Serializable extra, which this putExtra overload
        // requires.
        intent.putExtra("data", this.orderRecord);
        fragment.startActivity(intent);
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public RechargeClickCallback(CustomDialog customDialog, ConfirmOrderActivity confirmOrderActivity, OrderRecord orderRecord) {
        super(1);
        this.dialog = customDialog;
        this.activity = confirmOrderActivity;
        this.orderRecord = orderRecord;
    }
}
