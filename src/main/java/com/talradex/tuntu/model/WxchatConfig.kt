/*
 * Gson reads the JSON key package into packageValue, since package is a Kotlin keyword and cannot
 * name the field.
 */
package com.talradex.tuntu.model

import com.google.gson.annotations.SerializedName

data class WxchatConfig(
    val appid: String,
    val noncestr: String,
    @SerializedName("package")
    val packageValue: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
