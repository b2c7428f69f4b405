package com.talradex.tuntu.model

import android.view.View

/**
 * type 0 is a letter header row, 1 a country. visibility is that of the row's divider.
 */
data class CountryCity @JvmOverloads constructor(
    val sc: String,
    val pinyin: String,
    val code: Int,
    val type: Int,
    val en: String,
    var visibility: Int = View.VISIBLE
)
