package com.talradex.tuntu.model

/**
 * pay_status: 1 pending, 2 paid, 3 failed, 4 expired.
 */
data class OrderPayResult(val sum_coin: Double, val pay_type: Int, val pay_status: Int)
