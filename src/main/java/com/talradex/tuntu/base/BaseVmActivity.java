package com.talradex.tuntu.base;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseViewModel;

/**
 * Activity twin of app/base/BaseViewModelFragment: the view model of getViewModelClass(), scoped
 * to this activity and made on first use.
 */
public abstract class BaseVmActivity<VM extends BaseViewModel> extends BaseActivity {

    private VM viewModel;

    /**
     * 获取ViewModel *
     */
    public final VM getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(getViewModelClass());
        }
        return viewModel;
    }

    public abstract Class<VM> getViewModelClass();
}
