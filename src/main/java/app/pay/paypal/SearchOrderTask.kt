/*
 * Polls the backend for the state of the PayPalPay's recharge order each time its timer fires, and
 * reports the outcome to its callback on the main thread. The query runs in the project's launch
 * helper, whose error block cancels payPal.timer. Status 1 leaves the timer scheduled so the next
 * run queries again. Statuses 2, 3 and 4 cancel the timer and post one callback. A null data, a
 * pay_type other than 6 or any other status cancels the timer with no callback.
 */
package app.pay.paypal

import com.talradex.tuntu.util.launch
import app.net.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.TimerTask

class SearchOrderTask(private val payPal: PayPalPay) : TimerTask() {
    override fun run() {
        launch(block = {
            val result = ApiService.holder.api.getRechargeOrder(payPal.id)
            val orderResult = result.data
            if (orderResult != null && orderResult.pay_type == 6) {
                when (result.data?.pay_status) {
                    // status 1: leave the timer running so the order is queried again
                    1 -> {}
                    2 -> {
                        payPal.timer?.cancel()
                        // The callback is posted to Dispatchers.Main so the listener runs on the
                        // main thread; if callback is null, the outcome is dropped.
                        GlobalScope.launch(Dispatchers.Main) {
                            payPal.callback?.let {
                                val payResult = PayPalResult()
                                payResult.code = 0
                                payResult.message = "支付成功"
                                it.onSuccess(payResult)
                            }
                        }
                    }
                    3 -> {
                        payPal.timer?.cancel()
                        GlobalScope.launch(Dispatchers.Main) {
                            payPal.callback?.let {
                                val payResult = PayPalResult()
                                // Both failure branches use code -1 and differ only in message, so
                                // listeners must read message to tell failure from expiry.
                                payResult.code = -1
                                payResult.message = "支付失败"
                                it.onFailure(payResult)
                            }
                        }
                    }
                    4 -> {
                        payPal.timer?.cancel()
                        GlobalScope.launch(Dispatchers.Main) {
                            payPal.callback?.let {
                                val payResult = PayPalResult()
                                payResult.code = -1
                                payResult.message = "支付过期"
                                it.onFailure(payResult)
                            }
                        }
                    }
                    else -> {
                        payPal.timer?.cancel()
                    }
                }
            } else {
                payPal.timer?.cancel()
            }
        }, error = {
            payPal.timer?.cancel()
        })
    }
}
