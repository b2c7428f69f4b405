/*
 * PackageX entries under items, plus the integer app_limits read from the same answer.
 */
package com.talradex.tuntu.model

data class PackageList(val items: List<PackageX>, val app_limits: Int)
