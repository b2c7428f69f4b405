package app.pay.paypal

/**
 * orderId: the PayPal order (createRecharge's paypalConfig.orderId); id: the server's recharge id.
 */
class PayPalRequest {
    var orderId: String = ""
    var id: Int = 0
}
