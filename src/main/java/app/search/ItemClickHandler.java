/*
 * Handles a tap on a row of the search-app list. If the main activity reports any seen keys, it
 * only shows the _speeding toast. Otherwise it shows loading and launches addUserApps with the
 * tapped app's id and position, and AddAppsErrorHandler posts any failure message. LoadingObserver
 * and AppSelectedObserver both call hideLoading.
 */
package app.search;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.main.MainActivity;

import com.talradex.tuntu.util.ExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

/**
 * @Description: 点击列表项：正在加速时提示，否则显示加载框并添加该应用
 */
public final class ItemClickHandler extends Lambda<Unit> implements Function1<Integer, Unit> {


    @Override
    public Unit invoke(Integer o) {
        int position = o.intValue();
        MainActivity mainActivity = owner.mainActivity;
        // A missing activity or a null key set counts as zero, which lets the add go ahead. With
        // two seen keys, the toast shows and nothing is added.
        int speedingCount = 0;
        if (mainActivity != null) {
            Set<String> speedingPackages = mainActivity.getSeenKeys();
            if (speedingPackages != null) {
                speedingCount = speedingPackages.size();
            }
        }
        if (speedingCount > 0) {
            String message = owner.getResources().getString(R.string._speeding);
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string._speeding)");
            ExtKt.showToast(message);
        } else {
            MainActivity activity = owner.mainActivity;
            if (activity != null) {
                activity.showLoading();
            }
            SearchAppViewModel viewModel = owner.getViewModel();
            // The id is read now, as an int, so later changes to the adapter list do not affect
            // the launched call.
            int id = owner.adapter.getApps().get(position).getId();
            // The error handler starts with a null continuation; its create makes the instance
            // that actually runs.
            ExtKt.launch(c -> AddUserAppsCoroutineKt.addUserApps(viewModel, id, position, c), new AddAppsErrorHandler(viewModel, null));
        }
        return Unit.INSTANCE;
    }

    public ItemClickHandler(SearchAppFragment fragment) {
        super(1);
        owner = fragment;
    }

    public final SearchAppFragment owner;


}
