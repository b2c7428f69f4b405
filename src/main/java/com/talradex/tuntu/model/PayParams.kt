package com.talradex.tuntu.model

/**
 * Only the config of the requested pay type is filled in.
 */
data class PayParams(
    val id: Int,
    val aliConfig: AliPayConfig?,
    val wxchatConfig: WxchatConfig?,
    val paypalConfig: PaypalConfig?
)
