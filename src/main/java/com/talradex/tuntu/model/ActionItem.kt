/*
 * Holds one ActionItem, made of an href, an integer type and an h5_url string, none of them
 * nullable.
 */
package com.talradex.tuntu.model

data class ActionItem(
    val href: String,
    val type: Int,
    val h5_url: String
)
