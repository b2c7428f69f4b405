/*
 * Tests the message list for a signed-in member on the local server. It covers paging 10 per page,
 * marking everything read, opening a notice versus a link, null LiveData values and a failed
 * load-more. A new member has one welcome message, so ten added notices make 11: a full first page
 * and one row on the second. Checks read screen.messages directly and reach the view model through
 * getViewModel.
 */
package com.talradex.tuntu.ui.message

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.message.notification.MessageNotificationViewModel
import app.net.api.ApiService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.talradex.tuntu.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.ApiServerRule
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class MessageNotificationActivityTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun pagesThroughTheMessagesAndMarksThemAllRead() {
        val mobile = "13800000071"
        signIn(api.server(), mobile) // the stand-in greets a new member with one message
        repeat(10) { api.server().addMessage(mobile, 1, "Notice $it", null) }
        val screen = Robolectric.buildActivity(MessageNotificationActivity::class.java).setup().get()
        waitUntil("the first page") { screen.messages.size == 10 }
        // The list is newest first, so "Notice 9", added last, is at index 0.
        assertEquals("Notice 9", screen.messages[0].message.title)

        screen.findViewById<SmartRefreshLayout>(R.id.srl).autoLoadMore()
        // The second page is appended: 10 rows plus the welcome message at index 10.
        waitUntil("the second page") { screen.messages.size == 11 }
        assertEquals("Welcome", screen.messages[10].message.title)
        assertTrue(screen.messages.all { it.is_read == 0 })

        screen.findViewById<View>(R.id.tv_right).performClick()
        // Marking all read reloads from page 1, so the size drops back to 10 and every row has
        // is_read 1.
        waitUntil("the list read again from page 1") { screen.messages.size == 10 && screen.messages.all { it.is_read == 1 } }
    }

    @Test
    fun opensTheDetailOfANoticeAndTheLinkOfALinkMessage() {
        val mobile = "13800000072"
        signIn(api.server(), mobile)
        val url = api.server().baseUrl() + "static/page/news.html"
        // A type 2 message with a URL is a link message. Its returned id is used to find it on the
        // server later.
        val linkId = api.server().addMessage(mobile, 2, "News", url)
        val controller = Robolectric.buildActivity(MessageNotificationActivity::class.java).setup()
        val screen = controller.get()
        val rv = screen.findViewById<RecyclerView>(R.id.rv_message)
        // Waiting for position 1 means both rows are bound before either is clicked.
        waitUntil("both rows") { rv.findViewHolderForAdapterPosition(1) != null }

        // newest first: the link, then the welcome notice (type 1 -> the detail page)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, detail.component!!.className)
        // The detail intent carries the message id as a String extra, along with the title.
        assertEquals(screen.messages[1].id, detail.getStringExtra("id"))
        assertEquals("Welcome", detail.getStringExtra("title"))

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val link = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(url, link.dataString)
        waitUntil("the link marked read on the server") {
            // Polls the server until the link message is read. The ids are compared as strings
            // because the items hold String ids and linkId does not.
            runBlocking { ApiService.holder.api.getMessages(1, 10) }.data!!.items.first { it.id == linkId.toString() }.is_read == 1
        }
        // back on the list, the opened row shows read without a reload
        controller.pause().stop().restart().start().resume()
        assertEquals(1, screen.messages[0].is_read)
    }

    @Test
    fun aPageWithoutDataLeavesTheScreenStanding() {
        signIn(api.server(), "13800000073")
        val screen = Robolectric.buildActivity(MessageNotificationActivity::class.java).setup().get()
        waitUntil("the welcome message") { screen.messages.size == 1 }
        val vm = screen.getViewModel() as MessageNotificationViewModel
        // A null moreMessages is ignored, so the list keeps its 1 row. A null messages clears the
        // list, leaving 0.
        vm.moreMessages.value = null
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.messages.size)
        vm.messages.value = null
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, screen.messages.size)
    }

    @Test
    fun aFailedLoadMoreDoesNotSkipAPage() {
        val mobile = "13800000074"
        signIn(api.server(), mobile)
        repeat(10) { api.server().addMessage(mobile, 1, "Notice $it", null) }
        val screen = Robolectric.buildActivity(MessageNotificationActivity::class.java).setup().get()
        waitUntil("the first page") { screen.messages.size == 10 }
        val vm = screen.getViewModel() as MessageNotificationViewModel
        val srl = screen.findViewById<SmartRefreshLayout>(R.id.srl)
        // one load-more fails (every path of this base answers 404); the footer is given back 2 s later
        ApiService.setBaseUrlCustom(api.server().baseUrl() + "offline/")
        srl.autoLoadMore()
        // Waits for both the error and the footer returning to None, so the next autoLoadMore
        // begins a new load.
        waitUntil("the failed load-more to end") { vm.errorMessage.value != null && srl.state == RefreshState.None }
        ApiService.setBaseUrlCustom(api.server().baseUrl())
        srl.autoLoadMore()
        // If the failed attempt had advanced the page, the next load would ask for page 3 and the
        // welcome row would never arrive. Eleven rows with "Welcome" at index 10 show that page 2
        // was requested again.
        waitUntil("the second page") { screen.messages.size == 11 }
        assertEquals("Welcome", screen.messages[10].message.title)
    }
}
