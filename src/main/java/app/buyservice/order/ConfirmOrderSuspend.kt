package app.buyservice.order

import com.talradex.tuntu.model.OrderPayResult
import com.talradex.tuntu.model.User

suspend fun updateUserCoin(orderPayResult: OrderPayResult) {
    val currentUser = User.getUser()
    // Subtracts sum_coin from the stored coin string, e.g. "10" minus 2.5 stores "7.5".
    currentUser.user_resource?.coin =
        (currentUser.user_resource?.coin?.toDouble()?.minus(orderPayResult.sum_coin)).toString()
    User.setUser(currentUser)
}
