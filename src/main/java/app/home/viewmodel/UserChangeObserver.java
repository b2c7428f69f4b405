package app.home.viewmodel;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.home.NavHostFragment;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class UserChangeObserver implements Observer<Object> {

    public final NavHostFragment fragment;

    public UserChangeObserver(NavHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NavHostFragment fragment = this.fragment;
        // The cast assumes every emission is a non-null User.
        User user = (User) obj;
        // With an auth code the user's code is handled, otherwise the devices are bound
        if (user.getAuthCodeId() != null && !Intrinsics.areEqual(user.getAuthCodeId(), "0")) {
            // An authCodeId of "0" counts as no code and takes the binding branch.
            ExtKt.launch(c -> new SetUserRefreshAction(user, fragment).invoke(c));
        } else {
            IndexViewModel viewModel = fragment.getViewModel();
            // Only the binding path gets an error handler, which posts failures to the view
            // model's errorLiveData.
            ExtKt.launch(c -> BindDevicesCoroutineKt.bindDevices(viewModel, c), new BindDevicesErrorContinuation(viewModel, null));
        }
    }
}
