package app.search;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

public final class SearchServiceViewModel extends BaseViewModel {
    /**
     * Created in the instance initializer, so it is never null after construction.
     */
    public final MutableLiveData<Object> statusLiveData;

    {
        statusLiveData = new MutableLiveData<Object>();
    }

    /**
     * Confirm on the search screen: reads the user again; UserObserver then saves it or pairs the device.
     */
    public void submit() {
        fetchUserInfo();
    }
}
