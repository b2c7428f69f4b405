/*
 * Exposes upgrade results through one MutableLiveData whose observers react to each new value.
 */
package app.main.upgrade;

import androidx.lifecycle.MutableLiveData;

import com.talradex.tuntu.model.UpgradeResult;

import app.base.BaseViewModel;

/**
 * 升级视图模型[UpgradeViewModel]
 *
 */
public final class UpgradeViewModel extends BaseViewModel {
    public final MutableLiveData<UpgradeResult> upgradeResult = new MutableLiveData();
}
