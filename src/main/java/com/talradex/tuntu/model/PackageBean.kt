/*
 * A name with a mutable list of AppBean entries; Serializable, so it fits in extras.
 */
package com.talradex.tuntu.model

import java.io.Serializable

data class PackageBean(val name: String, val apps: MutableList<AppBean>) : Serializable
