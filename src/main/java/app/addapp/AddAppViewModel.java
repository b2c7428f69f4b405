/*
 * Exposes two LiveData holders that the add-app screens observe: a PackageList, and an untyped
 * result that BindDevicesCoroutine is given.
 */
package app.addapp;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import com.talradex.tuntu.model.PackageList;

public final class AddAppViewModel extends BaseViewModel {
    public final MutableLiveData<PackageList> packageListLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> resultLiveData = new MutableLiveData<>();
}
