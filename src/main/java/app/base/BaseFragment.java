/*
 * Base fragment that subclasses configure by overriding hooks. useEventBus registers the fragment
 * as a subscriber in onCreate and unregisters it in onDestroy. enablePageStatistics reports a page
 * start on resume and a page end on pause, both under the class's simple name. getLayoutId names
 * the layout that onCreateView inflates after adapting density. A map caches findViewById results
 * for the current view, and onDestroyView empties it.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;
import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {

    /**
     * 辅助View
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same hook decides registration here and unregistration in onDestroy, so it must
        // return the same value at both times.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Density is adapted before inflation so the new views are sized with it. With no
        // container, null is passed.
        AutoSizeCompat.autoConvertDensityOfGlobal(container == null ? null : container.getResources());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The default getLayoutId of 0 is no valid resource, so subclasses need
        // an override here.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (enablePageStatistics()) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (enablePageStatistics()) {
            // The page name on resume matches the name on pause, so each start is paired with an
            // end for the same class.
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
    }

    public void clearCachedViews() {
        cachedViews.clear();
    }

    /**
     * 是否统计页面访问
     */
    public boolean enablePageStatistics() {
        return false;
    }

    /**
     * 是否注册事件订阅
     */
    public boolean useEventBus() {
        return false;
    }

    /**
     * 布局资源ID
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Only found views are cached; the cache is cleared with the view.
     */
    public View _$_findCachedViewById(int id) {
        View view = cachedViews.get(id);
        if (view == null) {
            View root = getView();
            // Returns null when the fragment has no view yet or has lost it, and also when the id
            // is absent from the view.
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            cachedViews.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps later lookups from returning views of the old
        // hierarchy.
        clearCachedViews();
    }
}
