package com.talradex.tuntu.model

/**
 * Envelope of a paged answer: the list sits under data.items.
 */
data class PagedModel<T>(var code: Int = 0, var message: String? = null, var data: Data<T>? = null) {
    data class Data<T>(val items: T)
}
