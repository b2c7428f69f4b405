package app.pay

import android.app.Activity
import app.pay.alipay.AliPayer
import app.pay.callback.PayCallback
import app.pay.paypal.PayPalPay
import app.pay.wxpay.WxPayer

/**
 * Starts a payment with the pay parameters the server answered (createRecharge) on one channel.
 */
object PayLauncher {
    val ALIPAY = AliPayer()
    val WXPAY = WxPayer()
    val payPalPay = PayPalPay()

    fun <R> launch(activity: Activity, channel: PayChannel<R>, request: R, callback: PayCallback) {
        channel.pay(activity, request, callback)
    }
}
