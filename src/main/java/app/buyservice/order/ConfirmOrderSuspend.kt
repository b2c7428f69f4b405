package app.buyservice.order

import app.net.api.ApiService
import app.util.DeviceManager
import com.talradex.tuntu.model.OrderPayResult
import com.talradex.tuntu.model.User

suspend fun updateUserCoin(orderPayResult: OrderPayResult) {
    // The order is paid on the server, so the coins and the service are read back from it.
    val currentUser = ApiService.holder.api.getUserInfo(DeviceManager.getImei()).data ?: return
    User.setUser(currentUser)
}
