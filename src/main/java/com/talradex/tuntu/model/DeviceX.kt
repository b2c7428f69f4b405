package com.talradex.tuntu.model

/**
 * num is the count the user picks; up_limit caps it.
 */
data class DeviceX(val name: String, var num: Int, val type: Int, val up_limit: String?)
