package com.talradex.tuntu.model

/**
 * payType 6 is a gift.
 */
data class RechargeRecord(
    val payPackageName: String?,
    val payType: Int?,
    val rechargeMoney: Number?,
    val createAt: String?,
    val payTimeAt: String?,
    val tradeNo: String?
)
