/*
 * Runnable that sets the purchase screen's total text to "0"; ConfirmOrderClickListener later
 * copies that text as the totalPrice extra.
 */
package app.ui.device;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.device.BuyDevicesActivity;
import com.talradex.tuntu.widget.MediumBoldTextView;

public final class ResetSumRunnable implements Runnable {
    public final BuyDevicesActivity activity;

    @Override
    public final void run() {
        ((MediumBoldTextView) this.activity._$_findCachedViewById(R.id.tv_sum)).setText("0");
    }

    public ResetSumRunnable(BuyDevicesActivity activity) {
        this.activity = activity;
    }
}
