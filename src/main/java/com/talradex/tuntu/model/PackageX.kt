package com.talradex.tuntu.model

import java.io.Serializable

/**
 * is_bought is "1" for a bought package. isCheck is local state of the picker.
 */
data class PackageX(
    val id: Int,
    val title: String,
    val intro: String,
    val price: String,
    val is_lock: Int,
    val is_bought: String,
    val tag: List<String?>?,
    var apps: MutableList<AppX>,
    var isCheck: Boolean = false
) : Serializable
