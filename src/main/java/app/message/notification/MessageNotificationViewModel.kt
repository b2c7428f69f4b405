/*
 * Holds the message list screen's state as LiveData: the first page, each later page, the mark-all
 * result and error text. The page counter is shared with the loadMoreMessages extension, and
 * refreshMessages resets it to 1, so load-more then asks for page 2.
 */
package app.message.notification

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.net.api.ApiService
import com.talradex.tuntu.model.MessageX
import com.talradex.tuntu.util.launch

class MessageNotificationViewModel : BaseViewModel() {
    // 主列表消息数据
    val messages = MutableLiveData<List<MessageX>>()
    
    // 加载更多的消息数据
    val moreMessages = MutableLiveData<List<MessageX>>()
    
    // 全部标记为已读的结果
    val markAllResult = MutableLiveData<Any>()
    
    // 错误信息
    @JvmField val errorMessage = MutableLiveData<Any>()
    
    // 分页参数
    var page = 1
    var pageSize = 10
    
    /**
     * 加载第一页消息数据
     */
    fun refreshMessages() {
        launch({
            page = 1
            val response = ApiService.holder.api.getMessages(page, pageSize)
            val messageData = response.data
            messages.postValue(messageData?.items)
        }, { error ->
            "MessageNotification refreshMessages() error:${error.message}"
            // Posts only the throwable's message, which can be null.
            errorMessage.postValue(error.message)
        })
    }
}
