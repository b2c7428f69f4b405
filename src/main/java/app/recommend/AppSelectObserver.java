/*
 * Observes a selected position. It marks the app at that position as pre-speed and emits it on the
 * activity's app state flow. It then hides loading and the keyboard, pops the back stack and
 * switches to tab 1.
 */
package app.recommend;

import android.view.View;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.AppBean;
import com.talradex.tuntu.ui.main.MainActivity;

import com.talradex.tuntu.util.ExtKt;

import java.util.List;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class AppSelectObserver implements Observer {
    public final RecommendFragment fragment;

    public AppSelectObserver(RecommendFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onChanged(Object obj) {
        RecommendFragment fragment = this.fragment;
        Integer position = (Integer) obj;
        List<AppBean> apps = fragment.adapter.getApps();
        // The position indexes the adapter's current list, so a position outside that list throws.
        AppBean bean = apps.get(position);
        // The bean is flagged before it goes onto the channel. It stays flagged even when there is
        // no activity to send it to.
        bean.set_pre_speed(true);
        MainActivity activity = fragment.mainActivity;
        if (activity != null) {
            MutableSharedFlow<AppBean> channel = activity.getAppStateFlow();
            // tryEmit returns without suspending, which lets it be called from this observer
            // callback.
            channel.tryEmit(bean);
        }
        MainActivity mainActivity = fragment.mainActivity;
        if (mainActivity != null) {
            mainActivity.hideLoading();
            View view = fragment.requireView();
            ExtKt.hideKeyboard(mainActivity, view);
            mainActivity.getSupportFragmentManager().popBackStack();
            mainActivity.selectTab(1);
        }
    }
}
