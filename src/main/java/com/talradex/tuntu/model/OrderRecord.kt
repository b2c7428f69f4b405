package com.talradex.tuntu.model

import java.io.Serializable

/**
 * type: 1 package, 2 package with service, 3 devices, 4 time, 5 package and time, 6 devices and
 * time. payStatus: 1 unpaid, 2 paid.
 */
data class OrderRecord(
    val id: Int?,
    val orderNo: String?,
    val type: Int?,
    val status: Int?,
    val payStatus: Int?,
    val realCoin: Double?,
    val createdAt: String?,
    val updatedAt: String?,
    val expiredAt: String?,
    val detail: Detail?
) : Serializable {
    data class Detail(
        val appPackage: List<AppPackage>?,
        val os_types: List<OsType>?,
        val card_types: CardType?
    ) : Serializable
}
