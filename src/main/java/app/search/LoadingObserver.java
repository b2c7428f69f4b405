/*
 * Hides the main activity's loading view each time the observed value changes, whatever the value
 * is. Without a mainActivity it does nothing.
 */
package app.search;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Description: 数据变化时隐藏加载框
 */
public final class LoadingObserver implements Observer {

    @Override
    public void onChanged(Object o) {
        SearchAppFragment fragment = owner;
        final int flag = SearchAppFragment.DEFAULT_FLAG;
        // Throws if the observer was created with a null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseActivity baseActivity = fragment.mainActivity;
        if (baseActivity != null) {
            baseActivity.hideLoading();
        }
    }


    public final SearchAppFragment owner;

    public LoadingObserver(SearchAppFragment owner) {
        this.owner = owner;
    }
}
