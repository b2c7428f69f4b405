/*
 * When a non-empty list arrives, it clears the main activity's seen-keys set and then emits the
 * list's first element to the activity's app state flow; a null or empty list changes nothing.
 */
package app.home.viewmodel;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.ui.home.NavHostFragment;
import com.talradex.tuntu.ui.main.MainActivity;

import java.util.List;
import java.util.Set;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class AppListObserver implements Observer<Object> {

    public final NavHostFragment fragment;

    public AppListObserver(NavHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NavHostFragment fragment = this.fragment;
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
            MainActivity mainActivity = fragment.mainActivity;
            if (mainActivity != null) {
                Set<String> packageNames = mainActivity.getSeenKeys();
                if (packageNames != null) {
                    // The set is cleared in place, so every holder of this same set reference sees
                    // it empty.
                    packageNames.clear();
                }
            }
            MainActivity currentActivity = fragment.mainActivity;
            if (currentActivity != null) {
                // tryEmit never suspends; its false result, given when the flow has no room, is
                // ignored, and the element is then lost.
                MutableSharedFlow appChannel = currentActivity.getAppStateFlow();
                // Only the first element reaches appStateFlow, and later ones are not passed.
                appChannel.tryEmit(list.get(0));
            }
        }
    }
}
