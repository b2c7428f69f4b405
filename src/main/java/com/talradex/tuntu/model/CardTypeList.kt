/*
 * Wraps a list of CardType entries under the JSON key items.
 */
package com.talradex.tuntu.model

data class CardTypeList(val items: List<CardType>)
