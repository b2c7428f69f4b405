/*
 * Reacts to a new User on the search-service screen, for example after submit reloads the user.
 * When authCodeId is set and not "0", it saves the user in a coroutine, trims each package to the
 * selected apps, posts packageList on the EventBus and closes the package-detail, add-app and
 * current screens. Otherwise it launches the bind-devices coroutine, with BindDevicesErrorHandler
 * logging any failure. The trimming matches AddAppsObserver and changes the PackageX objects in
 * place.
 */
package app.search;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.AppX;
import com.talradex.tuntu.model.PackageX;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity;
import com.talradex.tuntu.ui.searchservice.SearchServiceActivity;
import com.talradex.tuntu.ui.servicedetail.PackageDetailActivity;

import app.event.PackageList2;
import app.util.ActivityStack;

import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Set;

/**
 * @Description: SearchServiceActivity
 */
public final class UserObserver implements Observer {
    public final SearchServiceActivity activity;

    @Override
    public void onChanged(Object value) {
        SearchServiceActivity activity = this.activity;
        // A null value throws at the first getAuthCodeId call.
        User user = (User) value;
        int flag = SearchServiceActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Both null and "0" count as having no auth code and take the bind path.
        if (user.getAuthCodeId() != null && !Intrinsics.areEqual(user.getAuthCodeId(), "0")) {
            ExtKt.launch(c -> new SaveUserCoroutine(user).invoke(c));
            Iterable packages = activity.packageList;
            if (packages != null) {
                for (PackageX packageX : (Iterable<PackageX>) packages) {
                    Iterable apps = packageX.getApps();
                    ArrayList filtered = new ArrayList<>();
                    for (Object app : apps) {
                        AppX appX = (AppX) app;
                        Set<Integer> selectedSet = activity.selectedSet;
                        if (selectedSet == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectedSet");
                            throw null;
                        }
                        // For example, with selectedSet {2}, a package holding apps 1 and 2 keeps
                        // only app 2. A package with no selected apps keeps an empty list.
                        if (selectedSet.contains(appX.getId())) {
                            filtered.add(app);
                        }
                    }
                    packageX.setApps(TypeIntrinsics.asMutableList(filtered));
                }
            }

            // Posted even when packageList is null, in which case it carries null.
            EventBus.getDefault().post(new PackageList2(activity.packageList));
            ActivityStack companion = ActivityStack.getInstance();
            // Closes the earlier screens first; finish then closes this one.
            ActivityStack.getInstance().finishActivity(PackageDetailActivity.class);
            ActivityStack.getInstance().finishActivity(AddAppServiceActivity.class);
            activity.finish();
        } else {
            // The bind path leaves this screen open.
            SearchServiceViewModel viewModel = activity.getViewModel();
            // 绑定设备
            ExtKt.launch(c -> new BindDevicesCoroutine(viewModel).invoke(c), new BindDevicesErrorHandler(null));
        }
    }

    public UserObserver(SearchServiceActivity activity) {
        this.activity = activity;
    }
}
