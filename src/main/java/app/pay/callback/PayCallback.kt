package app.pay.callback

/**
 * Answer of a pay channel, on the main thread: paid, cancelled by the user, or failed.
 */
interface PayCallback {
    fun onSuccess(result: PaymentResult)

    fun onCancel(result: PaymentResult)

    fun onFailure(result: PaymentResult?)
}
