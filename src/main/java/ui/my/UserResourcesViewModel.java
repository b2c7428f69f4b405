/*
 * Holds the current UserResources in a MutableLiveData, which has no value until something sets or
 * posts one.
 */
package ui.my;

import androidx.lifecycle.MutableLiveData;

import com.talradex.tuntu.model.UserResources;

import app.base.BaseViewModel;

public final class UserResourcesViewModel extends BaseViewModel {
    public MutableLiveData<UserResources> userResources = new MutableLiveData<>();
}
