/*
 * Hides the host activity's loading indicator whenever the observed LiveData emits, whatever the
 * emitted value is.
 */
package app.member.pay;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/** 数据变化时关闭加载框[LoadingObserver]
 *
 */
public final class LoadingObserver implements Observer<Object> {
    public final PaymentFragment fragment;

    @Override
    public final void onChanged(Object it) {
        PaymentFragment fragment = this.fragment;
        int DEFAULT_MODE = PaymentFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseActivity baseActivity = fragment.mainActivity;
        // mainActivity can be null; then nothing is hidden.
        if (baseActivity != null) {
            baseActivity.hideLoading();
        }

    }

    public LoadingObserver(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
