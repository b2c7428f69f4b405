/*
 * Starts a purchase for the package selected in ChargeGoldActivity. It stops with a toast when the
 * package id is negative. Otherwise it launches PayRequestTask as a coroutine with a failure
 * handler that hides the loading view and passes the exception to RechargeErrorCoroutine.
 */
package app.welfare.charge;

import android.view.View;

import com.talradex.tuntu.model.PayPackage;
import com.talradex.tuntu.ui.welfare.ChargeGoldActivity;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeClickListener implements View.OnClickListener {
    public final ChargeGoldActivity activity;

    @Override
    public final void onClick(View it) {
        ChargeGoldActivity activity = this.activity;
        int defaultIndex = ChargeGoldActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PayPackage selected = activity.selectedPackage;
        Integer packageId;
        if (selected == null) {
            packageId = null;
        } else {
            packageId = selected.getId();
        }
        // Throws when no package is selected or its id is null, so the request below never runs
        // without an id.
        Intrinsics.checkNotNull(packageId);
        // Example: an id of -1 only shows the toast, and no request is sent.
        if (packageId.intValue() < 0) {
            ExtKt.showToast("充值包id错误");
        } else {
            // Failures close the paying dialog PayRequestTask opened, then go to RechargeErrorCoroutine.
            ExtKt.launch(c -> new PayRequestTask(activity).run(c), (e, c) -> {
                // Runs first so the loading view does not stay on screen after a failed request.
                activity.hideLoading();
                return new RechargeErrorCoroutine(null).invoke(e, c);
            });
        }
    }

    public RechargeClickListener(ChargeGoldActivity activity) {
        this.activity = activity;
    }
}
