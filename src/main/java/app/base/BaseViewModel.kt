package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.api.ApiService
import app.util.DeviceIdManager
import com.talradex.tuntu.model.User

open class BaseViewModel : ViewModel() {
    val userLiveData: MutableLiveData<User> = MutableLiveData()
    val errorLiveData: MutableLiveData<Any> = MutableLiveData()

    fun fetchUserInfo() {
        launch({
            // A missing OAID is sent as an empty string.
            val d = DeviceIdManager.instance.loadOaid() ?: ""
            val resp = ApiService.holder.get().getUserInfo(d)
            val data = resp.data
            // A response without data leaves userLiveData holding its previous value.
            if (data != null) {
                userLiveData.postValue(data)
            }
        }, { e ->
            errorLiveData.postValue(e.message)
            "Speeder fetchUserInfo err:${e.message}"
        })
    }
}
