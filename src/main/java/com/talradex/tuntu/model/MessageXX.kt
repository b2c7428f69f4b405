/*
 * The title and url that each MessageX carries in its message field.
 */
package com.talradex.tuntu.model

data class MessageXX(val title: String, val url: String)
