package com.talradex.tuntu.model

/**
 * Envelope of every server answer: code 0 means success, message is the server's text.
 */
data class BaseModel<T>(var code: Int = 0, var message: String? = null, var data: T? = null)
