package app.home.viewmodel

import com.talradex.tuntu.util.launch
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.event.ResultHolder
import app.net.api.ApiService
import app.util.DeviceManager
import com.talradex.tuntu.model.AdsItem
import com.talradex.tuntu.model.AppBean
import com.talradex.tuntu.model.PackageBean
import com.talradex.tuntu.model.ShareInfo
import com.talradex.tuntu.model.User
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class IndexViewModel: BaseViewModel() {
    val user = MutableLiveData<User>()
    val apps = MutableLiveData<List<AppBean>>()
    val packages = MutableLiveData<List<PackageBean>>()
    val bindEvent = MutableLiveData<Any>()
    val upstartEvent = MutableLiveData<Any>()
    val downstartEvent = MutableLiveData<Any>()
    val createTrade = MutableLiveData<Any>()
    val querySysInit = MutableLiveData<Any>()
    val events = MutableLiveData<Any>()
    val removeApp = MutableLiveData<Any>()
    val apiDetectEvent = MutableLiveData<Any>()
    val startEvent = MutableLiveData<Any>()
    val stopEvent = MutableLiveData<Any>()

    @JvmField val toast = MutableLiveData<Any>()

    val waitEvent = MutableLiveData<Any>()

    val loading = MutableLiveData<Any>()

    @JvmField val result = MutableLiveData<Any>()

    val unreadCount = MutableLiveData<Int>()

    val shareInfo = MutableLiveData<ShareInfo>()

    val speed = MutableLiveData<Int>()

    val ads = MutableLiveData<List<AdsItem>>()

    fun loadAds() {
        launch(block = {
            val response = ApiService.holder.api.getAdsItems()
            ads.postValue(response.data)
        }, error = { exception->
            "Home getAdsList ${exception.message}"
        })
    }

    fun loadUnreadCount() {
        launch(block = {
            val response = ApiService.holder.api.getUnreadCount()
            val unread = JSONObject(response.data.toString()).optInt("count")
            unreadCount.postValue(unread)
        }, error = { exception->
            "Home getUnread() error ${exception.message}"
        })
    }

    fun refreshUserInfo() {
        launch(block = {
            val oaid = DeviceManager.getImei() ?: "??"
            val response = ApiService.holder.api.getUserInfo(oaid)
            val userInfo = response.data ?: return@launch
            User.setUser(userInfo)
            userInfo.org?.id?.let { User.setOrgId(it) }
            EventBus.getDefault().post(ResultHolder())
            user.postValue(userInfo)
        }, error = { exception->
            "Home updateUserInfo() error ${exception.message}"
        })
    }
}
