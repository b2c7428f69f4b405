package com.talradex.tuntu.model

/**
 * reported_at is in seconds since the epoch.
 */
data class ProbeResult(
    val host: String,
    val destination_type: Int,
    val type: Int,
    val frequency: Int,
    val reported_at: Long,
    val pkg_loss: Int,
    val min_rtt: Int,
    val org_id: Int,
    val device_id: Int
)
