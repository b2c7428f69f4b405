package app.addapp;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.PackageList;
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity;

import g.g.b.a.e.a.gm1;

import j.v.c.j_2;

/**
 * Applies a fetched package list to the service screen.
 */
public final class ServicePackageListObserver implements Observer {
    public final AddAppServiceActivity activity;

    public ServicePackageListObserver(AddAppServiceActivity addAppServiceActivity) {
        this.activity = addAppServiceActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AddAppServiceActivity addAppServiceActivity = this.activity;
        PackageList packageList = (PackageList) obj;
        int i = AddAppServiceActivity.INITIAL_STATE;
        j_2.e(addAppServiceActivity, "this$0");
        // selectedPosition is set from getApp_limits() even when the list has no items.
        addAppServiceActivity.selectedPosition = packageList.getApp_limits();
        // Loading starts only when there is at least one item.
        if (!packageList.getItems().isEmpty()) {
            gm1.c2(new AddAppLoadCoroutine(addAppServiceActivity, packageList, null), null, null, 6);
        }
    }
}
