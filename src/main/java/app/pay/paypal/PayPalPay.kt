/*
 * Opens one PayPal checkout URL with an ACTION_VIEW intent and then polls on a Timer. A new pay
 * call cancels the previous timer before it replaces the order, the callback and the task.
 */
package app.pay.paypal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.pay.PayChannel
import app.pay.callback.PayCallback
import java.util.Timer
import java.util.TimerTask

/**
 * Opens the PayPal order for approval, then asks the server (SearchOrderTask) every few seconds
 * whether the recharge is paid.
 */
class PayPalPay : PayChannel<PayPalRequest> {
    var orderId: String? = null
    var id: Int = 0
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    var callback: PayCallback? = null

    override fun pay(activity: Activity, request: PayPalRequest, callback: PayCallback) {
        // Without this, an earlier poll would keep running against the new order's fields.
        timer?.cancel()
        orderId = request.orderId
        id = request.id
        this.callback = callback
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(CHECKOUT_URL + request.orderId)))
        val task = SearchOrderTask(this)
        timerTask = task
        // The first check runs after 2000 ms and then every 2000 ms, on the timer's own thread.
        timer = Timer().also { it.schedule(task, POLL_PERIOD, POLL_PERIOD) }
    }

    companion object {
        const val CHECKOUT_URL = "https://www.paypal.com/checkoutnow?token="
        const val POLL_PERIOD = 2000L
    }
}
