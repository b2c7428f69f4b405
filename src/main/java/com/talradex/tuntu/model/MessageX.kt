package com.talradex.tuntu.model

/**
 * type: 1 opens the detail page, 2 opens message.url. is_read: 0 unread, 1 read.
 */
data class MessageX(
    val id: String,
    val type: Int,
    var is_read: Int,
    val created_at: String,
    val message: MessageXX
)
