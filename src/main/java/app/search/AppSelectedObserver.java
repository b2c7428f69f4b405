/*
 * Observes a position chosen in the search-app list. It looks up that AppBean in the fragment's
 * adapter, calls set_pre_speed(true) on it and emits it to the main activity's app state flow. It
 * then hides loading and the keyboard, pops the back stack and selects tab 1.
 */
package app.search;

import android.view.View;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.AppBean;
import com.talradex.tuntu.ui.main.MainActivity;

import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableSharedFlow;

import java.util.List;

/**
 * @Description: 选中应用后的处理
 */
public final class AppSelectedObserver implements Observer {

    /**
     * 将选中的AppBean标记为预加速并发送给 MainActivity，然后关闭当前页面并切换页面
     */
    @Override
    public void onChanged(Object o) {
        SearchAppFragment fragment = owner;
        // A null position fails the check below; a position outside the adapter list throws from
        // get.
        Integer position = (Integer) o;
        final int flag = SearchAppFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List<AppBean> apps = fragment.adapter.getApps();
        Intrinsics.checkNotNullExpressionValue(position, "it");
        AppBean bean = apps.get(position);
        // The flag is set before emitting, so receivers of the flow get the object already
        // changed.
        bean.set_pre_speed(true);
        MainActivity activity = fragment.mainActivity;
        if (activity != null) {
            MutableSharedFlow<AppBean> channel = activity.getAppStateFlow();
            // tryEmit does not suspend, so it can run inside this callback. It returns false when
            // the flow cannot take the value.
            channel.tryEmit(bean);
        }

        MainActivity mainActivity = fragment.mainActivity;
        if (mainActivity != null) {
            mainActivity.hideLoading();
            // requireView throws if the fragment has no view, so this only works while the view
            // exists.
            View view = fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(view, "requireView()");
            ExtKt.hideKeyboard(mainActivity, view);
            mainActivity.getSupportFragmentManager().popBackStack();
            mainActivity.selectTab(1);
        }
    }


    public final SearchAppFragment owner;

    public AppSelectedObserver(SearchAppFragment owner) {
        this.owner = owner;
    }
}
