/*
 * Holds the recommend screen's live data for the app list, a selected position and a message
 * object. AddUserAppsErrorHandler posts failure messages to messageLiveData.
 */
package app.recommend;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import com.talradex.tuntu.model.AppBean;

import java.util.List;

public final class RecommendViewModel extends BaseViewModel {

    public final MutableLiveData<List<AppBean>> appsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> messageLiveData = new MutableLiveData<>();
}
