/*
 * The app packages and OS type counts of one resource, with a nullable expiry string.
 */
package com.talradex.tuntu.model

data class ResourcesItem(
    val app_packages: List<AppPackage>,
    val os_types: List<OsType>,
    val expired_at: String?
)
