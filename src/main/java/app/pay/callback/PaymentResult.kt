package app.pay.callback

/**
 * What a pay channel answered; each channel's own result extends it.
 */
open class PaymentResult
