/*
 * Holds LiveData shared by the search-app screen and its handlers.
 */
package app.search;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import java.util.List;

public final class SearchAppViewModel extends BaseViewModel {
    public final MutableLiveData<List<String>> namesLiveData = new MutableLiveData<List<String>>();
    public final MutableLiveData<Integer> selectedPositionLiveData = new MutableLiveData<Integer>();
    /**
     * AddAppsErrorHandler posts the message of a failed add-apps call here.
     */
    public final MutableLiveData<Object> errorLiveData2 = new MutableLiveData<Object>();
}
