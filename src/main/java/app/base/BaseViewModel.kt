/*
 * Loads the user profile for this device and publishes either the user or the failure message
 * through two LiveData fields that observers watch.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.api.ApiService
import app.util.DeviceManager
import com.talradex.tuntu.model.User
import com.talradex.tuntu.util.launch

open class BaseViewModel : ViewModel() {
    @JvmField
    val userLiveData: MutableLiveData<User> = MutableLiveData()
    @JvmField
    val errorLiveData: MutableLiveData<Any> = MutableLiveData()

    fun fetchUserInfo() {
        launch({
            val d = DeviceManager.getImei() ?: ""
            val resp = ApiService.holder.api.getUserInfo(d)
            val data = resp.data
            // A response without data leaves userLiveData unchanged and posts no error.
            if (data != null) {
                userLiveData.postValue(data)
            }
        }, { e ->
            errorLiveData.postValue(e.message)
            "Speeder fetchUserInfo err:${e.message}"
        })
    }
}
