package app.addapp;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity;

import g.g.b.a.e.a.gm1;

import j.v.c.j_2;

/**
 * Handles a refreshed user on the service screen.
 */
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
        j_2.e(addAppServiceActivity, "this$0");
        // A missing auth code id, or "0", means devices must be bound first; nothing is saved.
        if (user.getAuthCodeId() == null || j_2.a(user.getAuthCodeId(), "0")) {
            AddAppViewModel viewModel = addAppServiceActivity.getViewModel();
            gm1.c2(new BindDevicesCoroutine(viewModel, null), new BindDevicesErrorHandler(null), null, 4);
            return;
        }
        // Unlike AddAppUserObserver, this does not filter packages or finish the screen here.
        gm1.c2(new AddAppSaveSelection(user, addAppServiceActivity, null), null, null, 6);
    }
}
