package app.search;

import android.view.View;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.AppBean;
import com.talradex.tuntu.ui.main.MainActivity;

import g.g.b.a.e.a.gm1;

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
        // The value is an adapter position and must lie within the adapter's current data, or
        // get() throws.
        Integer position = (Integer) o;
        final int flag = SearchAppFragment.DEFAULT_FLAG;
        j.v.c.j_2.e(fragment, "this$0");
        List<AppBean> apps = fragment.adapter.getData();
        j.v.c.j_2.d(position, "it");
        AppBean bean = apps.get(position);
        // The bean is flagged before it is sent, so the receiver sees the flag set.
        bean.set_pre_speed(true);
        MainActivity activity = fragment.mainActivity;
        if (activity != null) {
            k.a.o2.o_2<AppBean> channel = activity.appChannel;
            if (channel != null) {
                channel.d(bean);
            }
        }

        // Teardown runs after the send. With no mainActivity the bean is still flagged but not
        // sent, and no navigation happens.
        MainActivity mainActivity = fragment.mainActivity;
        if (mainActivity != null) {
            mainActivity.hideLoading();
            View view = fragment.requireView();
            j.v.c.j_2.d(view, "requireView()");
            gm1.M1(mainActivity, view);
            mainActivity.getSupportFragmentManager().popBackStack();
            mainActivity.switchTab(1);
        }
    }


    public final SearchAppFragment owner;

    public AppSelectedObserver(SearchAppFragment owner) {
        this.owner = owner;
    }
}
