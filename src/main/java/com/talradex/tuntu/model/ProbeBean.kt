package com.talradex.tuntu.model

/**
 * status 1 starts probing. interval is in milliseconds, frequency in seconds.
 */
data class ProbeBean(
    val status: Int,
    val device_id: Int,
    val upload_url: String,
    val items: List<ProbeItem>
) {
    data class ProbeItem(
        val type: Int,
        val destination: String,
        val destination_type: Int,
        val packages: Int,
        val interval: Int,
        val frequency: Int
    )
}
