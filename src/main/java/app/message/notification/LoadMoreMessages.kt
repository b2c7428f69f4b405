package app.message.notification

import app.net.api.ApiService

/**
 * 加载更多消息
 */
suspend fun MessageNotificationViewModel.loadMoreMessages() {
    // Advanced only once the next page has been received.
    val response = ApiService.holder.api.getMessages(page + 1, pageSize)
    val messageData = response.data
    page++
    moreMessages.postValue(messageData?.items)
}
