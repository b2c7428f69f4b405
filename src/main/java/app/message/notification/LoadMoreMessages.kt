package app.message.notification

import app.net.api.ApiService

/**
 * 加载更多消息
 */
suspend fun MessageNotificationViewModel.loadMoreMessages() {
    // Incremented before the request, so a failed call still skips past this page.
    page++
    val response = ApiService.holder.api.getMessages(page, pageSize)
    val messageData = response.data
    moreMessages.postValue(messageData?.items)
}
