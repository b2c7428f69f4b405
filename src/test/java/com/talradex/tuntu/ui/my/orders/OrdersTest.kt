/*
 * Robolectric tests of the order screens. One test checks the paid and unpaid tabs and pays an
 * order whose price equals the coin balance. Two cover paging of the recharge records: refresh and
 * load-more, and a load-more that fails and is then retried. Another covers a first page that
 * comes back empty on refresh. One shows that a member with no stored balance is sent to the coin
 * shop. Orders and balances are set up through the API and the server helpers before each screen
 * opens.
 */
package com.talradex.tuntu.ui.my.orders

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import app.orders.viewmodel.OrderRecordRefreshListener
import app.orders.viewmodel.PaidOrdersFragment
import app.orders.viewmodel.PayOrderCoroutine
import app.orders.viewmodel.UnpaidOrdersFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.evlevan.EvleVanActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.ApiServerRule
import support.PaySupport.Events
import support.PaySupport.giveCoins
import support.PaySupport.refreshUser
import support.PaySupport.serverCoins
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Both tabs use the same list id, so one helper serves the paid and the unpaid fragment.
     */
    private fun list(fragment: androidx.fragment.app.Fragment) = fragment.requireView().findViewById<RecyclerView>(R.id.fragment_my_orders_paid_list)

    @Test
    fun listsPaidAndUnpaidOrdersAndPaysOneWhenTheBalanceEqualsItsPrice() {
        signIn(api.server(), "13800000051")
        // Funding the balance first lets the 30-coin card below be paid from it.
        giveCoins(api.server(), 4)
        runBlocking {
            // a month card (30), paid; then a month card with four Android devices (30 + 40), left unpaid
            val paid = ApiService.holder.api.createOrder(mapOf("type" to 4, "card_type_id" to 1, "money" to 30)).data!!
            ApiService.holder.api.getPaymentStatus(paid.id!!)
            val devices = JsonArray().apply { add(JsonObject().apply { addProperty("type", "1"); addProperty("num", "4") }) }
            ApiService.holder.api.createOrder(mapOf("type" to 6, "card_type_id" to 1, "os_types" to devices, "money" to 70))
        }
        // 70 coins are left after the paid card, exactly the price of the unpaid order, which sets
        // up the equal-balance case below.
        assertEquals("70", refreshUser().user_resource!!.coin)

        // a quick answer: the order list is posted before the pager lays out its tabs
        val events = Events().also { EventBus.getDefault().register(it) }
        // Only create() is called here, so the list event is waited for before the tabs are laid
        // out by start and resume.
        val screen = Robolectric.buildActivity(MyOredersActivity::class.java).create()
        waitUntil("the order list") { "orderlistupdataevent" in events.types }
        EventBus.getDefault().unregister(events)
        val orders = screen.start().resume().visible().get()
        var unpaid: UnpaidOrdersFragment? = null
        // unpaid is assigned inside the poll so that, once both tabs show their single order, it
        // holds the fragment whose row is clicked next.
        waitUntil("both tabs") {
            val fragments = orders.supportFragmentManager.fragments
            unpaid = fragments.filterIsInstance<UnpaidOrdersFragment>().firstOrNull()
            val paid = fragments.filterIsInstance<PaidOrdersFragment>().firstOrNull()
            paid != null && unpaid != null && list(paid).adapter?.itemCount == 1 &&
                list(unpaid!!).adapter?.itemCount == 1 && list(unpaid!!).findViewHolderForAdapterPosition(0) != null
        }
        list(unpaid!!).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detailIntent = shadowOf(orders).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, detailIntent.component!!.className)

        // 70 coins for a 70-coin order: enough, so it is paid from the balance, not sent to recharge
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, detailIntent).setup().get()
        detail.findViewById<View>(R.id.cl_next).performClick()
        waitUntil("the payment") { detail.isFinishing }
        // No activity was started, so the member was not sent to recharge.
        assertEquals(null, shadowOf(detail).nextStartedActivity)
        // 70 coins minus the 70-coin order leaves 0 on the server.
        assertEquals("0", serverCoins(api.server(), "13800000051"))
        val all = runBlocking { ApiService.holder.api.getPackages().data!!.items }
        // Both orders, the one paid through the API and the one just paid on the detail screen,
        // report payStatus 2.
        assertEquals(listOf(2, 2), all.map { it.payStatus })
    }

    @Test
    fun rechargeRecordsRefreshAndLoadMore() {
        signIn(api.server(), "13800000052")
        // 12 recharges give a full first page of 10 and a second page of 2.
        repeat(12) { giveCoins(api.server(), 4) }
        val activity = Robolectric.buildActivity(OrderRecordActivity::class.java).setup().get()
        waitUntil("the first page") { activity.records.size == 10 }
        val srl = activity.findViewById<SmartRefreshLayout>(R.id.srl)
        srl.autoLoadMore()
        waitUntil("the second page") { activity.records.size == 12 && activity.adapter!!.itemCount == 12 }
        // Refresh starts only once the layout is back in RefreshState.None, so it does not begin
        // while the load-more is still finishing.
        waitUntil("the footer to settle") { srl.state == RefreshState.None }
        srl.autoRefresh()
        // After the refresh the list holds only the first page again (10), not 12 + 10.
        waitUntil("the first page again") { activity.records.size == 10 }
    }

    @Test
    fun aMemberWithNoCoinBalanceBuysAnOrderAndTheNextPayOpensTheCoinShop() {
        signIn(api.server(), "13800000053")
        giveCoins(api.server(), 4)
        val order = runBlocking {
            // a month card (30); the stored member has no coin balance
            User.setUser(User.getUser().apply { user_resource!!.coin = null })
            ApiService.holder.api.createOrder(mapOf("type" to 4, "card_type_id" to 1, "money" to 30)).data!!
        }
        // a pay on the order's detail counts the missing balance as 0: off to buy coins
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("data", order)).setup().get()
        detail.findViewById<View>(R.id.cl_next).performClick()
        assertEquals(EvleVanActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)

        // the order list's buy button pays it from the server's balance: the stored balance stays missing, not "null"
        runBlocking { PayOrderCoroutine(order).run() }
        assertEquals(null, User.getUser().user_resource!!.coin)
        // Work posted to the main looper during the payment is run before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anEmptyFirstPageOnRefreshLeavesNoOldRows() {
        signIn(api.server(), "13800000054")
        repeat(3) { giveCoins(api.server(), 4) }
        val activity = Robolectric.buildActivity(OrderRecordActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_order)
        waitUntil("three rows") { rv.childCount == 3 }
        // another member, with no recharges, refreshes the same screen
        signIn(api.server(), "13800000055")
        activity.findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
        waitUntil("the empty state") { activity.findViewById<View>(R.id.cl_empty_state).visibility == View.VISIBLE }
        // No rows from the first member are left after the empty answer.
        assertEquals(0, rv.childCount)
    }

    @Test
    fun aFailedRechargeLoadMoreDoesNotSkipAPage() {
        signIn(api.server(), "13800000056")
        repeat(12) { giveCoins(api.server(), 4) }
        val activity = Robolectric.buildActivity(OrderRecordActivity::class.java).setup().get()
        waitUntil("the first page") { activity.records.size == 10 }
        val srl = activity.findViewById<SmartRefreshLayout>(R.id.srl)
        // one load-more fails (every path of this base answers 404), the next one reaches the server
        ApiService.setBaseUrlCustom(api.server().baseUrl() + "offline/")
        // A new refresh listener on the same activity calls load-more directly, with every request
        // answered by 404.
        OrderRecordRefreshListener(activity).onLoadMore(srl)
        waitUntil("the failure") { activity.getViewModel().errorMessage.value != null }
        ApiService.setBaseUrlCustom(api.server().baseUrl())
        OrderRecordRefreshListener(activity).onLoadMore(srl)
        // Reaching 12 shows that the retry asked for page 2 again. Had the failed call moved the
        // page on, the next request would be page 3, which holds no rows, and the list would stay
        // at 10.
        waitUntil("the second page") { activity.records.size == 12 }
    }
}
