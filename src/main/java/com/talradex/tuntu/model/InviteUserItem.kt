package com.talradex.tuntu.model

/**
 * duration_unit is a code from "1" to "5".
 */
data class InviteUserItem(
    val invited_user: InvitedUser?,
    val created_at: String,
    val duration: String,
    val duration_unit: String?
) {
    data class InvitedUser(val mobile: String)
}
