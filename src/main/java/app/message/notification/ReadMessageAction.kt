/*
 * Fetches one message by id and discards the response.
 */
package app.message.notification

import app.net.api.ApiService

/**
 * 查看通知
 */
suspend fun readMessage(id: String) {
    ApiService.holder.api.getMessage(id)
}
