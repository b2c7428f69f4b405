/*
 * Subtracts the payment result's sum_coin from the stored user's coin string and saves the user
 * back.
 */
package app.orders.viewmodel

import com.talradex.tuntu.model.OrderPayResult
import com.talradex.tuntu.model.User

class DeductCoinCoroutine(private val result: OrderPayResult) {
    suspend fun run() {
        val user = User.getUser()!!.apply {
            user_resource?.coin = (user_resource?.coin?.toDouble()?.minus(result.sum_coin))?.toString()
        }
        User.setUser(user)
    }
}
