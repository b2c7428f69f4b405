package com.talradex.tuntu.model

/**
 * The dollar_* prices are shown for pay type 6. select is local state of the picker.
 */
data class PayPackage(
    val id: Int?,
    val name: String,
    val intro: String,
    val sort: Int,
    val money: String,
    val show_money: String,
    val dollar_money: String?,
    val dollar_show_money: String,
    val equal_coin: Int,
    val is_circle_recharge: Int,
    val contract_pay_type: List<Int>,
    val purchase_money: Number?,
    val purchase_tip: String?,
    val money_per_month: Number?,
    val recharge_money: Number?,
    @get:JvmName("isSelect")
    var select: Boolean = false
)
