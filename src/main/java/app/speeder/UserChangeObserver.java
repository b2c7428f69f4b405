/*
 * Reacts to each user value. A user whose auth code id is set and not "0" is applied through
 * SetUserContinuation. Any other user starts device binding through the fragment's view model,
 * with BindDevicesErrorHandler passed as the second launch argument.
 */
package app.speeder;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.speeder.SpeederFragment;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class UserChangeObserver implements Observer {
    public final SpeederFragment fragment;

    public UserChangeObserver(SpeederFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        User user = (User) t;
        if (user.getAuthCodeId() != null && !Intrinsics.areEqual(user.getAuthCodeId(), "0")) {
            ExtKt.launch(c -> new SetUserContinuation(user, this.fragment).invoke(c));
        } else {
            // The view model is read once here and captured by the launched block.
            SpeederViewModel viewModel = this.fragment.getViewModel();
            ExtKt.launch(c -> new BindDevicesContinuation(viewModel).invoke(c), new BindDevicesErrorHandler(viewModel, null));
        }
    }
}
