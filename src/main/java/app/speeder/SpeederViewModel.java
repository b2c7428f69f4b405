/*
 * Holds two LiveData streams for the speeder screen. BindDevicesErrorHandler posts failure
 * messages to errorMessage, and devices starts with no value.
 */
package app.speeder;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

public final class SpeederViewModel extends BaseViewModel {
    public final MutableLiveData<Object> devices;
    public final MutableLiveData<Object> errorMessage;

    public SpeederViewModel() {
        new MutableLiveData();
        this.devices = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
    }
}
