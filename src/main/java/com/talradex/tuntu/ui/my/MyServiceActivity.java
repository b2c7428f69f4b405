/*
 * Renewal screen backed by UserResourcesViewModel. onCreate sets the layout and observes
 * userResources through ResourcesObserver, which is given the activity so it can reach the public
 * adapter and list fields. onStart launches a refresh through UpDataFetcher each time the screen
 * becomes visible, and failures go to UserResourcesErrorCoroutine.
 */
package com.talradex.tuntu.ui.my;

import android.os.Bundle;
import android.view.View;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseVmActivity;
import com.talradex.tuntu.model.AppPackage;
import com.talradex.tuntu.model.OsType;

import app.ui.device.DeviceCountAdapter;
import ui.my.AppPackageAdapter;
import ui.my.ResourcesObserver;
import ui.my.UpDataFetcher;
import ui.my.UserResourcesErrorCoroutine;
import ui.my.UserResourcesViewModel;

import com.talradex.tuntu.util.ExtKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MyServiceActivity extends BaseVmActivity<UserResourcesViewModel> {
    public Map<Integer, View> cachedViews = new LinkedHashMap();
    public AppPackageAdapter adapter = new AppPackageAdapter(new ArrayList());
    public List<AppPackage> appPackages = new ArrayList();
    public List<OsType> osTypes = new ArrayList();
    public DeviceCountAdapter osTypeChooser;

    /**
     * Converts each OS type into a row of name, count and type for DeviceCountAdapter. At
     * construction osTypes is the freshly created empty list, so the loop adds nothing and the
     * adapter starts with zero rows.
     */
    public MyServiceActivity() {
        List<OsType> list = this.osTypes;
        Intrinsics.checkNotNull(list);
        // Each OS type becomes a row of name, count and type
        ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (OsType type : list) {
            rows.add(CollectionsKt.listOf(new Object[]{type.getName(), type.getNum(), type.getType()}));
        }
        this.osTypeChooser = new DeviceCountAdapter(rows, false, 2);
    }

    @Override
    public void initData() {
        getViewModel();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_renew);
        // The observation is tied to this activity's lifecycle, so updates are delivered only
        // while it is started and stop after it is destroyed.
        getViewModel().userResources.observe(this, new ResourcesObserver(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        UserResourcesViewModel viewModel = getViewModel();
        new ArrayList();
        // The fetch runs on every onStart, for example again after returning from another screen,
        // not only on first creation.
        ExtKt.launch(c -> new UpDataFetcher(viewModel).upData(c), new UserResourcesErrorCoroutine(null));
    }

    /**
     * Same lazy view cache as the other screens: found views are stored by id, and misses return
     * null without being stored.
     */
    public View _$_findCachedViewById(int i2) {
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    @Override
    public Class<UserResourcesViewModel> getViewModelClass() {
        return UserResourcesViewModel.class;
    }
}
