/*
 * A view model holding one mutable LiveData slot for the latest ads bean.
 */
package app.servicedetail;

import androidx.lifecycle.MutableLiveData;

import com.talradex.tuntu.model.AdsBean;

import app.base.BaseViewModel;

public final class AdsViewModel extends BaseViewModel {
    public final MutableLiveData<AdsBean> adsLiveData = new MutableLiveData<>();
}
