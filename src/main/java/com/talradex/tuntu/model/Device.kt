/*
 * Gson maps the JSON keys device_model and os_type onto these camel-case fields.
 */
package com.talradex.tuntu.model

import com.google.gson.annotations.SerializedName

data class Device(
    @SerializedName("device_model")
    val deviceModel: String,
    @SerializedName("os_type")
    val osType: Int
)
