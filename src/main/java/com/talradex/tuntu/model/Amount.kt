/*
 * Keeps four price values as strings; being Serializable lets Java serialization write Amount
 * instances out.
 */
package com.talradex.tuntu.model

import java.io.Serializable

data class Amount(
    val origin_coin: String,
    val real_coin: String,
    val price_per_day: String,
    val price_per_month: String
) : Serializable
