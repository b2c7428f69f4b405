package com.talradex.tuntu.model

import java.io.Serializable

/**
 * is_select is local state of the picker, not sent by the server.
 */
data class CardType(
    val id: Int,
    val name: String,
    val is_default: Int,
    var is_select: Boolean = false,
    val amount: Amount
) : Serializable
