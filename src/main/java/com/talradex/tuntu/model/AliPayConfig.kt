/*
 * Pairs two strings, qr_code and order_str, in one AliPayConfig value.
 */
package com.talradex.tuntu.model

data class AliPayConfig(
    val qr_code: String,
    val order_str: String
)
