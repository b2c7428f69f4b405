/*
 * A screen for adding app services. onCreate sets the title, starts the view model's fetchData in
 * a coroutine with FetchPackageListErrorHandler for errors, and subscribes three observers to the
 * view model's package-list, user and result LiveData. Each observer receives this activity, and
 * the public packages, adapter and selectedPosition fields are the shared state those helpers read
 * and write. Views are looked up through an id-keyed cache.
 */
package com.talradex.tuntu.ui.addapp;

import android.os.Bundle;
import android.view.View;

import app.addapp.AddAppAdapter;
import app.addapp.AddAppViewModel;
import app.addapp.FetchDataSuspendLambdaKt;
import app.addapp.FetchPackageListErrorHandler;
import app.addapp.ServicePackageListObserver;
import app.addapp.ServiceResultObserver;
import app.addapp.ServiceUserObserver;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseVmActivity;
import com.talradex.tuntu.model.PackageX;
import com.talradex.tuntu.widget.TitleBar;

import com.talradex.tuntu.util.ExtKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AddAppServiceActivity extends BaseVmActivity<AddAppViewModel> {
    /**
     * Keyed by view id; filled lazily by _$_findCachedViewById and never cleared.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    public List<PackageX> packages;
    public AddAppAdapter adapter;
    public static final int INITIAL_STATE = 0;
    /**
     * Starts at the first item (0) until a helper changes it.
     */
    public int selectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492893);
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.title_bar);
        // The title bar is optional in the layout; without it the title is simply not set.
        if (titleBar != null) {
            titleBar.setTitle("添加应用服务");
        }

        AddAppViewModel viewModel = getViewModel();
        // The fetch is started before the observers are attached; the observers still see its
        // result because LiveData hands an observer the latest value once the owner is active.
        ExtKt.launch(c -> FetchDataSuspendLambdaKt.fetchData(viewModel, c), new FetchPackageListErrorHandler(null));
        this.getViewModel().packageListLiveData.observe(this, new ServicePackageListObserver(this));
        this.getViewModel().userLiveData.observe(this, new ServiceUserObserver(this));
        this.getViewModel().resultLiveData.observe(this, new ServiceResultObserver(this));
    }

    /**
     * The first call for an id uses findViewById and stores the view; later calls return the
     * stored view. Ids not found are not cached, so each call for them searches again and returns
     * null.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> views = this.cachedViews;
        View view = views.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return null;
            }

            views.put(id, view);
        }

        return view;
    }

    /**
     * The adapter under the name the Kotlin helpers (AddAppLoadCoroutine, AddAppSave*, ServiceSearchClickListener) use.
     */
    public AddAppAdapter getMAdapter() {
        return adapter;
    }

    /**
     * The adapter field stays null until a helper sets it here.
     */
    public void setMAdapter(AddAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Class<AddAppViewModel> getViewModelClass() {
        return AddAppViewModel.class;
    }
}
