/*
 * Observes the app list. On each non-null list it marks every AppBean as speeding or not, then
 * gives the list to the fragment's adapter and redraws it. A null list is ignored and leaves the
 * adapter as it was.
 */
package app.recommend;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.AppBean;
import com.talradex.tuntu.ui.home.NavHostFragment;
import com.talradex.tuntu.ui.main.MainActivity;

import java.util.List;
import java.util.Set;

public final class AppListObserver implements Observer {
    public final RecommendFragment fragment;

    public AppListObserver(RecommendFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onChanged(Object obj) {
        RecommendFragment fragment = this.fragment;
        List list = (List) obj;
        if (list != null) {
            for (AppBean bean : (List<AppBean>) list) {
                MainActivity activity = fragment.mainActivity;
                boolean speeding = false;
                Set<String> speedingIds;
                // Matches the bean's id, as a string, against the activity's seen keys. No
                // activity or no key set means the bean is not in the set.
                boolean inSpeedingSet = activity != null
                        && (speedingIds = activity.getSeenKeys()) != null
                        && speedingIds.contains(String.valueOf(bean.getId()));
                // An app only counts as speeding while acceleration is running
                if (inSpeedingSet && NavHostFragment.accelerating) {
                    speeding = true;
                }
                bean.set_speeding(speeding);
            }
            RecommendAdapter adapter = fragment.adapter;
            // The adapter keeps this same list object, so later changes to it appear on the next
            // rebind.
            adapter.apps = list;
            adapter.notifyDataSetChanged();
        }
    }
}
