/*
 * Acts on a User value for the service screen. A null or "0" auth code id launches
 * BindDevicesCoroutine on the view model's resultLiveData, with BindDevicesErrorHandler logging
 * failures. Any other id launches AddAppSaveSelection with the user and the activity. Neither
 * branch finishes the activity here.
 */
package app.addapp;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity;

import com.talradex.tuntu.util.ExtKt;
import app.search.BindDevicesCoroutine;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceUserObserver implements Observer {
    public final AddAppServiceActivity activity;

    public ServiceUserObserver(AddAppServiceActivity addAppServiceActivity) {
        this.activity = addAppServiceActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AddAppServiceActivity addAppServiceActivity = this.activity;
        User user = (User) obj;
        int i = AddAppServiceActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(addAppServiceActivity, "this$0");
        // "0" counts the same as no auth code id. A null value fails at this call after the cast.
        if (user.getAuthCodeId() == null || Intrinsics.areEqual(user.getAuthCodeId(), "0")) {
            AddAppViewModel viewModel = addAppServiceActivity.getViewModel();
            ExtKt.launch(c -> new BindDevicesCoroutine(viewModel.resultLiveData).invoke(c), new BindDevicesErrorHandler(null));
            return;
        }
        ExtKt.launch(c -> new AddAppSaveSelection(user, addAppServiceActivity).invoke(c));
    }
}
