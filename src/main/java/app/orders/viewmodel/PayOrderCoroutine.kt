/*
 * Fetches the payment status for the order, takes its sum_coin off the stored user's coin, saves
 * the user, then runs the success steps on Main.
 */
package app.orders.viewmodel

import app.net.api.ApiService
import com.talradex.tuntu.model.OrderRecord
import com.talradex.tuntu.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PayOrderCoroutine(private val order: OrderRecord) {
    suspend fun run() {
        var status = ApiService.holder.api.getPaymentStatus(order.id!!)
        val user = User.getUser()
        user?.user_resource?.apply {

            // Example: coin "100" and sum_coin 30 give "70.0", because the value goes through a
            // Double.
            coin = ((coin?.toDouble())?.minus(status.data!!.sum_coin.toDouble()))?.toString()
        }
        User.setUser(user!!)

        GlobalScope.launch(Dispatchers.Main) {
            PayOrderSuccessCoroutine().run()
        }
    }
}
