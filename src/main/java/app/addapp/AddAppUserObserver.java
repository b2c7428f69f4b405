/*
 * Acts on a User value for the add-app screen. When the auth code id is null or "0", it launches
 * BindDevicesCoroutine on the view model's resultLiveData, with BindDevicesErrorHandler for
 * failures, and returns. Otherwise it saves the user in a coroutine and narrows each package to
 * the adapter's selected apps, as AddAppResultObserver does. It then posts PackageList2 on
 * EventBus and finishes the activity.
 */
package app.addapp;

import androidx.lifecycle.Observer;

import app.event.PackageList2;
import app.search.BindDevicesCoroutine;
import app.search.SaveUserCoroutine;

import com.talradex.tuntu.model.AppX;
import com.talradex.tuntu.model.PackageX;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.addapp.AddAppActivity;

import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.TypeIntrinsics;
import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class AddAppUserObserver implements Observer {
    public final AddAppActivity activity;

    public AddAppUserObserver(AddAppActivity addAppActivity) {
        this.activity = addAppActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AddAppActivity addAppActivity = this.activity;
        // The value must be a non-null User; a null value fails at the getAuthCodeId call below.
        User user = (User) obj;
        int i = AddAppActivity.INITIAL_SELECTION;
        Intrinsics.checkNotNullParameter(addAppActivity, "this$0");
        // The string "0" is treated the same as a missing auth code id.
        if (user.getAuthCodeId() == null || Intrinsics.areEqual(user.getAuthCodeId(), "0")) {
            AddAppViewModel viewModel = addAppActivity.getViewModel();
            // Returning here keeps the activity open; in this branch nothing is filtered or
            // posted.
            ExtKt.launch(c -> new BindDevicesCoroutine(viewModel.resultLiveData).invoke(c), new BindDevicesErrorHandler(null));
            return;
        }
        ExtKt.launch(c -> new SaveUserCoroutine(user).invoke(c));
        // The filter rewrites the apps of the shared PackageX objects in place. A null packages
        // skips it, but the post below still runs.
        Iterable packageList = addAppActivity.packages;
        if (packageList != null) {
            Iterator it = packageList.iterator();
            while (it.hasNext()) {
                PackageX packageX = (PackageX) it.next();
                Iterable<AppX> apps = packageX.getApps();
                ArrayList arrayList = new ArrayList();
                for (AppX appX : apps) {
                    if (addAppActivity.getAdapter().selectedIds.contains(appX.getId())) {
                        arrayList.add(appX);
                    }
                }
                packageX.setApps(TypeIntrinsics.asMutableList(arrayList));
            }
        }
        EventBus.getDefault().post(new PackageList2(addAppActivity.packages));
        addAppActivity.finish();
    }
}
