/*
 * Version, url and detail text; is_force arrives as an Int but is_warning as a String.
 */
package com.talradex.tuntu.model

data class UpgradeResult(
    val version: String,
    val url: String,
    val is_force: Int,
    val is_warning: String,
    val detail: String
)
