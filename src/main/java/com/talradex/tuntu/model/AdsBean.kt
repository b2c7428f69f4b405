/*
 * Wraps the non-null list of AdsItem entries in an AdsBean.
 */
package com.talradex.tuntu.model

data class AdsBean(
    val items: List<AdsItem>
)
