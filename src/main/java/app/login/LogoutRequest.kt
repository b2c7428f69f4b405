/*
 * Sends a logout call with the device id from DeviceManager. Only when the response code is 0, it
 * clears the stored user, then posts a logout event and shows a toast.
 */
package app.login

import com.talradex.tuntu.util.showToast
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogout
import app.net.api.ApiService
import app.util.DeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class LogoutRequest {
    suspend fun logout() {
        val apiService = ApiService.holder.api
        val oaid = DeviceManager.getImei().orEmpty()
        val response = apiService.logout(oaid)
        if (response.code != 0) return
        User.clearLoginUser()
        // The event and toast run in a separate coroutine on the main dispatcher, so logout
        // returns without waiting for them.
        GlobalScope.launch(Dispatchers.Main) {
            EventBus.getDefault().post(UserEventLogout())
            showToast("登出成功")
        }
    }

}
