/*
 * Runnable that writes the price result into the total text on the purchase screen, reading the
 * response from a shared reference holder only when it runs.
 */
package app.ui.device;

import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.BaseModel;
import com.talradex.tuntu.model.ResourcePrice;
import com.talradex.tuntu.ui.device.BuyDevicesActivity;
import com.talradex.tuntu.widget.MediumBoldTextView;

import kotlin.jvm.internal.Ref;

public final class UpdateSumRunnable implements Runnable {
    public final BuyDevicesActivity activity;
    /**
     * Expected to hold a BaseModel; read only inside run, so whatever it holds at that moment is
     * shown.
     */
    public final Ref.ObjectRef resultRef;

    @Override
    public final void run() {
        TextView view = (MediumBoldTextView) this.activity._$_findCachedViewById(R.id.tv_sum);
        ResourcePrice data = (ResourcePrice) ((BaseModel) this.resultRef.element).getData();
        // real_coin is cast to int, so 12.9 would show as "12", and null data prints the text
        // "null".
        view.setText(String.valueOf(data == null ? null : Integer.valueOf((int) data.getReal_coin())));
    }

    public UpdateSumRunnable(BuyDevicesActivity activity, Ref.ObjectRef resultRef) {
        this.activity = activity;
        this.resultRef = resultRef;
    }
}
