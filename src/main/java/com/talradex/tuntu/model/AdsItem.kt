/*
 * Describes one ad entry: its ActionItem, picture and logo, placement, sort order, supported OS
 * type codes, countdown fields and window size.
 */
package com.talradex.tuntu.model

data class AdsItem(
    val action: ActionItem,
    val app_type: Int,
    val created_at: String,
    val detail: String,
    val id: Int,
    val pic: String,
    val logo: String,
    val place: String,
    val sort: Int,
    val support_os_types: List<Int>,
    val type: Int,
    val updated_at: String,
    val countdown_end_at: String,
    val countdown_start_at: Any,
    val is_show_countdown: Int,
    val lang: Any,
    val name: String,
    val os_type: Int,
    val place_position: String,
    val server_time: String,
    val status: Int,
    val url: String,
    val window_height: Int,
    val window_width: Int
)
