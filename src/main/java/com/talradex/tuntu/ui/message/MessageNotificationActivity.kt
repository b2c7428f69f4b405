/*
 * Shows notification messages in a list with pull-to-refresh and load-more, backed by
 * MessageNotificationViewModel. Each listener and observer is a separate object that is handed
 * this activity. The view model's messages, moreMessages, errorMessage and markAllResult streams
 * each feed one observer, and the title bar's right text runs MarkAllReadAction. The adapter, the
 * messages list and selectedPosition are public JvmFields. onRestart uses selectedPosition to mark
 * one message read locally when the user comes back to this screen.
 */
package com.talradex.tuntu.ui.message

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.message.notification.MarkAllReadAction
import app.message.notification.MessageItemClickHandler
import app.message.notification.MessageNotificationViewModel
import app.message.notification.MessagesLoadedObserver
import app.message.notification.MessagesRefreshedObserver
import app.message.notification.LoadMoreListener
import app.message.notification.NotificationAdapter
import app.message.notification.RefreshFinishObserver
import app.message.notification.RefreshListener
import app.message.notification.ReloadObserver
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseVmActivity
import com.talradex.tuntu.model.MessageX
import com.talradex.tuntu.widget.TitleBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.jessyan.autosize.AutoSizeCompat

class MessageNotificationActivity : BaseVmActivity<MessageNotificationViewModel>() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    @JvmField var messageAdapter: NotificationAdapter? = null
    @JvmField val messages = mutableListOf<MessageX>()
    /**
     * -1 means no message is selected, and onRestart checks for it before indexing messages.
     */
    @JvmField var selectedPosition = -1
    /**
     * Every way of closing this screen sets RESULT_OK, so a caller that started it for a result
     * always receives that code.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        findViewById<RecyclerView>(R.id.rv_message)?.apply {
            layoutManager = LinearLayoutManager(MyApplication.context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            messageAdapter = NotificationAdapter()
            adapter = messageAdapter
        }

        // 下拉和加载更多
        findViewById<SmartRefreshLayout>(R.id.srl)?.apply {
            // Density is adapted to a 720 design size on the height axis (isBaseOnWidth is false)
            // only while the header and footer are built. The global call after them restores the
            // app-wide AutoSize setting, so the order decides how those two views are sized.
            AutoSizeCompat.autoConvertDensity(resources, 720f, false)
            setRefreshHeader(ClassicsHeader(this@MessageNotificationActivity))
            setRefreshFooter(ClassicsFooter(this@MessageNotificationActivity))
            AutoSizeCompat.autoConvertDensityOfGlobal(resources)
            setOnRefreshListener(RefreshListener(this@MessageNotificationActivity))
            setOnLoadMoreListener(LoadMoreListener(this@MessageNotificationActivity))
        }

        messageAdapter?.onItemClickListener = MessageItemClickHandler(this) as (Int) -> Unit
        findViewById<TitleBar>(R.id.title_bar)?.setOnRightTextClickListener(MarkAllReadAction(this) as () -> Unit)

        // 添加 VM 观察者
        with(getViewModel() as MessageNotificationViewModel) {
            refreshMessages()
            messages.observe(this@MessageNotificationActivity, MessagesRefreshedObserver(this@MessageNotificationActivity))
            moreMessages.observe(this@MessageNotificationActivity, MessagesLoadedObserver(this@MessageNotificationActivity))
            errorMessage.observe(this@MessageNotificationActivity, RefreshFinishObserver(this@MessageNotificationActivity))
            markAllResult.observe(this@MessageNotificationActivity, ReloadObserver(this@MessageNotificationActivity))
        }
    }

    override fun getViewModelClass() = MessageNotificationViewModel::class.java

    override fun onRestart() {
        super.onRestart()
        // Example: selectedPosition 2 with is_read 0 on returning to this activity; the item gets
        // is_read 1 and only row 2 is rebound, with no reload from the view model.
        if (selectedPosition != -1 && messages[selectedPosition].is_read != 1) {
            messages[selectedPosition].is_read = 1
            messageAdapter?.notifyItemChanged(selectedPosition)
        }
    }
}
