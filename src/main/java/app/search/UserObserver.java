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

import g.g.b.a.e.a.gm1;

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
        // value must be a non-null User; a null value throws at getAuthCodeId.
        User user = (User) value;
        int flag = SearchServiceActivity.DEFAULT_FLAG;
        j.v.c.j_2.e(activity, "this$0");
        // An auth code id that is null or "0" counts as unbound and leads to device binding. Any
        // other id saves the user and closes the pages.
        if (user.getAuthCodeId() != null && !j.v.c.j_2.a(user.getAuthCodeId(), "0")) {
            gm1.c2(new SaveUserCoroutine(user, null), null, null, 6);
            Iterable packages = activity.packageList;
            if (packages != null) {
                // Each package keeps only the apps whose id is in selectedSet, and the list is
                // replaced in place. A package may end up empty.
                for (PackageX packageX : (Iterable<PackageX>) packages) {
                    Iterable apps = packageX.getApps();
                    ArrayList filtered = new ArrayList<>();
                    for (Object app : apps) {
                        AppX appX = (AppX) app;
                        Set<Integer> selectedSet = activity.selectedSet;
                        if (selectedSet == null) {
                            j.v.c.j_2.m("selectedSet");
                            throw null;
                        }
                        if (selectedSet.contains(appX.getId())) {
                            filtered.add(app);
                        }
                    }
                    packageX.setApps(j.v.c.c0.a(filtered));
                }
            }

            // Subscribers receive the filtered list, after which the detail and add-app pages
            // close before this one.
            o.a.a.c.b().f(new PackageList2(activity.packageList));
            ActivityStack companion = ActivityStack.Companion;
            ActivityStack.getInstance().finishActivity(PackageDetailActivity.class);
            ActivityStack.getInstance().finishActivity(AddAppServiceActivity.class);
            activity.finish();
        } else {
            // On this path the activity stays open. Failures go to BindDevicesErrorHandler.
            SearchServiceViewModel viewModel = activity.getViewModel();
            // 绑定设备
            gm1.c2(new BindDevicesCoroutine(viewModel, null), new BindDevicesErrorHandler(null), null, 4);
        }
    }

    public UserObserver(SearchServiceActivity activity) {
        this.activity = activity;
    }
}
