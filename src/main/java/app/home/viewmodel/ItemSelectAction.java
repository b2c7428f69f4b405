/*
 * A one-argument Kotlin function object that turns a tapped row position into an add-app request
 * for a PackageFragment. It reads the fragment's main activity, view model and apps list at call
 * time, so the position must be a valid index into apps when a tap arrives. The request runs as a
 * coroutine, and its failures go to an ErrorHandlerCoroutine built on the same view model.
 */
package app.home.viewmodel;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.ui.main.MainActivity;

import com.talradex.tuntu.util.ExtKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a tap on the app at the given position. Login is required, and the tap is refused while
 * any speed-up runs. Otherwise it shows loading and hands that app's id to addUserApps.
 */
public final class ItemSelectAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final PackageFragment fragment;

    public ItemSelectAction(PackageFragment fragment) {
        // The 1 passed to Lambda is the function's arity, matching its single Integer argument.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Integer object) {
        int position = object.intValue();
        if (User.Companion.getLoginToken().length() == 0) {
            PackageFragment packageFragment = this.fragment;
            BaseActivity baseActivity = packageFragment.mainActivity;
            if (baseActivity != null) {
                baseActivity.startActivity(LoginActivity.class);
            }
        } else {
            PackageFragment packageFragment = this.fragment;
            MainActivity mainActivity = packageFragment.mainActivity;
            // n stays 0 when the activity or its seen-keys set is null, so the tap then goes
            // ahead.
            int n = 0;
            if (mainActivity != null) {
                Set<String> speeding = mainActivity.getSeenKeys();
                if (speeding != null) {
                    n = speeding.size();
                }
            }
            // Refuse while a speed-up is still running
            if (n > 0) {
                packageFragment = this.fragment;
                ExtKt.showToast(packageFragment.getResources().getString(R.string._speeding));
            } else {
                mainActivity = this.fragment.mainActivity;
                if (mainActivity != null) {
                    // Loading is shown before the coroutine starts, and nothing in this method
                    // hides it again.
                    mainActivity.showLoading();
                }
                IndexViewModel viewModel = this.fragment.getViewModel();
                // The id is read here, before the launch, so the coroutine gets a fixed value even
                // if the apps list changes later.
                int packageId = this.fragment.apps.get(position).getId();
                ExtKt.launch(c -> AddUserAppsCoroutineKt.addUserApps(viewModel, packageId, position, c), new ErrorHandlerCoroutine(viewModel, null));
            }
        }
        return Unit.INSTANCE;
    }
}
