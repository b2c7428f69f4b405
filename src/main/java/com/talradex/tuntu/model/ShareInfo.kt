/*
 * Four non-null strings for one share: title, desc, link and logo.
 */
package com.talradex.tuntu.model

data class ShareInfo(val title: String, val desc: String, val link: String, val logo: String)
