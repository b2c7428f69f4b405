package app.pay.paypal

import app.pay.callback.PaymentResult

/**
 * code 0 paid, -1 failed or expired.
 */
class PayPalResult : PaymentResult() {
    var code: Int = 0
    var message: String? = null
}
