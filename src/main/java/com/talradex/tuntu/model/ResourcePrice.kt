/*
 * Holds one real_coin amount as a Double, named as its JSON key.
 */
package com.talradex.tuntu.model

data class ResourcePrice(val real_coin: Double)
