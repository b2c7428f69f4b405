/*
 * Hides the confirm screen's loading state every time the observed LiveData emits. The emitted
 * value, including null, is ignored, so every emission has the same effect.
 */
package app.buyservice.order;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.buyservice.ConfirmOrderActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressObserver implements Observer {
    public final /* synthetic */ ConfirmOrderActivity activity;

    @Override
    public final void onChanged(Object obj) {
        BaseActivity baseActivity = this.activity;
        int classInit = ConfirmOrderActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.hideLoading();
    }

    public /* synthetic */ ProgressObserver(ConfirmOrderActivity confirmOrderActivity) {
        this.activity = confirmOrderActivity;
    }
}
