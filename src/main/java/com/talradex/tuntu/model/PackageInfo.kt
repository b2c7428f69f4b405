/*
 * Holds a single title string and nothing else.
 */
package com.talradex.tuntu.model

data class PackageInfo(val title: String)
