/*
 * When a PackageList arrives, stores its app_limits in the service activity's selectedPosition.
 * Only when the list has items does it launch AddAppLoadCoroutine with the activity and the list.
 */
package app.addapp;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.PackageList;
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(addAppServiceActivity, "this$0");
        // app_limits is stored even when items is empty. A null value fails at this call after the
        // cast.
        addAppServiceActivity.selectedPosition = packageList.getApp_limits();
        if (!packageList.getItems().isEmpty()) {
            // The coroutine is launched and not awaited, so onChanged returns before it runs.
            ExtKt.launch(c -> new AddAppLoadCoroutine(addAppServiceActivity, packageList).invoke(c));
        }
    }
}
