/*
 * Calls the mark-read endpoint, then posts its response data to markAllResult.
 */
package app.message.notification

import app.net.api.ApiService

/**
 * 标记所有消息为已读
 */
suspend fun MessageNotificationViewModel.markAllRead() {
    val response = ApiService.holder.api.markMessagesAsRead()
    markAllResult.postValue(response.data)
}
