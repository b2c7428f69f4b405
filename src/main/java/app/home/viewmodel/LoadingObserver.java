/*
 * Hides the hosting activity's loading dialog whenever the observed data changes, ignoring the
 * value; with no activity attached it does nothing.
 */
package app.home.viewmodel;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 数据变化时关闭加载框
 */
public final class LoadingObserver implements Observer {
    public final PackageFragment owner;

    public final void onChanged(Object it2) {
        PackageFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        BaseActivity activity = owner.mainActivity;
        if (activity != null) {
            activity.hideLoading();
        }

    }

    public LoadingObserver(PackageFragment owner) {
        this.owner = owner;
    }
}
