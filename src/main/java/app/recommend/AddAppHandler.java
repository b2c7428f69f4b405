/*
 * Handles a tap on an app row's add button in the recommend list and receives the row position. If
 * the host activity reports any seen keys, it only shows a toast. Otherwise it shows the loading
 * indicator and launches addUserApps on the fragment's view model with the app's id and position.
 * An AddUserAppsErrorHandler bound to the same view model handles failures.
 */
package app.recommend;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.main.MainActivity;

import com.talradex.tuntu.util.ExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddAppHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final RecommendFragment fragment;

    public AddAppHandler(RecommendFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Integer index) {
        int position = index.intValue();
        MainActivity mainActivity = this.fragment.mainActivity;
        // Counts the activity's seen keys. A missing activity or a null key set counts as zero, so
        // the add path runs.
        int speed_size = mainActivity == null || mainActivity.getSeenKeys() == null ? 0 : mainActivity.getSeenKeys().size();

        if (speed_size > 0) {
            String speedingString = this.fragment.getResources().getString(2131820557);
            Intrinsics.checkNotNullExpressionValue(speedingString, "resources.getString(R.string._speeding)");
            ExtKt.showToast(speedingString);
        } else {
            MainActivity mainActivity4 = this.fragment.mainActivity;
            if (mainActivity4 != null) {
                mainActivity4.showLoading();
            }
            RecommendViewModel viewModel = this.fragment.getViewModel();
            // The position indexes getApps(), so a position outside the adapter's current list
            // throws IndexOutOfBoundsException.
            int id = this.fragment.adapter.getApps().get(position).getId();

            ExtKt.launch(c -> AddUserAppsCoroutineKt.addUserApps(viewModel, id, position, c), new AddUserAppsErrorHandler(viewModel, null));
        }
        return Unit.INSTANCE;
    }
}
