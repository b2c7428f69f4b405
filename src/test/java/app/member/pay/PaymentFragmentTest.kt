/*
 * Tests the membership payment screen in two forms. The first is the membership tab of
 * MainActivity: the login prompt, the member details after login and the order-record link. The
 * second is a PaymentFragment hosted alone in a plain AppCompatActivity, used to pay with Alipay
 * or WeChat. The first Alipay attempt ends in the cancel toast, and
 * PayTask.setNextResultStatusForTest changes the result of the next one. The WeChat answer is
 * passed straight to WXPayEntryActivity.onResp. Results are read from toasts, from recharge
 * records on the server and from the event types an Events subscriber collects on EventBus.
 */
package app.member.pay

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import com.alipay.sdk.app.PayTask
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogin
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.ui.my.orders.OrderRecordActivity
import com.talradex.tuntu.widget.CustomRadioButton
import com.talradex.tuntu.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import support.ApiServerRule
import support.HomeSupport
import support.PaySupport.serverCoins
import support.PaySupport.Events
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class PaymentFragmentTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * String resources are resolved through the Robolectric application, so expected texts follow
     * the resources instead of hard-coded copies.
     */
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The membership tab, with its packages loaded. */
    private fun open(): PaymentFragment {
        // A bare AppCompatActivity is enough as host. The fragment goes into android.R.id.content,
        // and commitNow makes its view exist before findViewById runs.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PaymentFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rv_card)
        // Waits for the three packages and for the holder at position 1 to be laid out, because
        // the Alipay test clicks that holder directly.
        waitUntil("the membership packages") { rv.adapter?.itemCount == 3 && rv.findViewHolderForAdapterPosition(1) != null }
        return fragment
    }

    /** The membership tab of the main screen, as the bottom bar opens it. */
    private fun openTab(main: MainActivity): View {
        // Setting selectedItemId selects the item as a tap would. The dashboard item shows entry 3
        // of main.tabs, which is the one waited on.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_dashboard
        waitUntil("the membership tab") { main.tabs[3].second.view != null }
        return main.tabs[3].second.requireView()
    }

    /**
     * This receiver form reads a TextView's text inside a view. The text(id) above reads a string
     * resource instead.
     */
    private fun View.text(id: Int) = findViewById<AppCompatTextView>(id).text.toString()

    @Test
    fun showsTheMemberOnceLoggedInFromTheTab() {
        // With an empty token, the tab starts in its logged-out state and shows please_login.
        runBlocking { User.setLoginToken("") }
        val main = HomeSupport.mainActivity()
        val tab = openTab(main)
        assertEquals(text(R.string.please_login), tab.text(R.id.tv_account))
        tab.findViewById<View>(R.id.iv_top).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // what the login screen leaves: the member's token stored, then the login event
        signIn(api.server(), "13800000003")
        EventBus.getDefault().post(UserEventLogin())
        // The mobile is shown masked: 13800000003 becomes 138****0003, keeping the first three and
        // the last four digits.
        waitUntil("the account") { tab.text(R.id.tv_account) == "138****0003" }
        // The expiry line is the server's user_resource.expired_at followed by the literal suffix
        // in the expected string.
        val expiry = (api.server().userInfo("13800000003")!!["user_resource"] as Map<*, *>)["expired_at"]
        assertEquals("${expiry}到期", tab.text(R.id.tv_expire))
        HomeSupport.close()
    }

    @Test
    fun titleBarLinksToTheOrderRecords() {
        val main = HomeSupport.mainActivity()
        val link = openTab(main).findViewById<AppCompatTextView>(R.id.tv_right)
        assertEquals(View.VISIBLE, link.visibility)
        assertEquals(text(R.string.title_order_record), link.text.toString())
        link.performClick()
        assertEquals(OrderRecordActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        HomeSupport.close()
    }

    @Test
    fun paysTheChosenMembershipWithAlipay() {
        signIn(api.server(), "13800000001")
        // The subscriber is registered before any click so that no updateuserinfoevent is missed.
        // It is unregistered in finally so it does not stay on the default bus for later tests.
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            val fragment = open()
            val view = fragment.requireView()
            // Picking the package at position 1 makes tv_sum show 80, and the recharge order below
            // carries sum_coin 80.0.
            view.findViewById<RecyclerView>(R.id.rv_card).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            assertEquals("80", view.findViewById<AppCompatTextView>(R.id.tv_sum).text.toString())
            // one way at a time
            val wx = view.findViewById<CustomRadioButton>(R.id.rb_wx)
            val ali = view.findViewById<CustomRadioButton>(R.id.rb_ali)
            // WeChat is checked by default. Clicking Alipay clears it, so the two buttons act as a
            // single choice.
            assertTrue(wx.isChecked)
            ali.performClick()
            assertTrue(ali.isChecked)
            assertFalse(wx.isChecked)

            view.findViewById<View>(R.id.bt_play).performClick()
            // The first Alipay attempt ends in the cancel toast, yet one order already exists on
            // the server (single() fails on any other count). The member's coins stay at 0 and no
            // updateuserinfoevent is posted.
            waitUntil("the cancel toast") { ShadowToast.getTextOfLatestToast() == text(R.string.pay_payment_cancel) }
            val recharge = runBlocking { ApiService.holder.api.getRechargeOrder(api.server().rechargeIds("13800000001").single()).data!! }
            assertEquals(1, recharge.pay_status)
            assertEquals(80.0, recharge.sum_coin, 0.0)
            assertEquals("0", serverCoins(api.server(), "13800000001"))
            assertFalse(events.types.contains("updateuserinfoevent"))

            // Only after this status is set does the next click end in the paid toast and post
            // updateuserinfoevent.
            PayTask.setNextResultStatusForTest("9000")
            view.findViewById<View>(R.id.bt_play).performClick()
            waitUntil("the paid toast") { ShadowToast.getTextOfLatestToast() == text(R.string.pay_payment_success) }
            assertTrue(events.types.contains("updateuserinfoevent"))
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun wechatAnswerComesBackThroughItsEntryScreen() {
        signIn(api.server(), "13800000002")
        val view = open().requireView()
        assertTrue(view.findViewById<CustomRadioButton>(R.id.rb_wx).isChecked)
        view.findViewById<View>(R.id.bt_play).performClick()
        // no WeChat on this device: the request is not taken
        waitUntil("the failed toast") { ShadowToast.getTextOfLatestToast() == text(R.string.pay_payment_failed) }
        assertEquals(1, api.server().rechargeIds("13800000002").size)

        // WeChat's answer, delivered as WeChat would, to the entry screen
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // An ERR_OK response alone is enough for the paid toast, after which the activity finishes
        // itself.
        entry.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        waitUntil("the paid toast") { ShadowToast.getTextOfLatestToast() == text(R.string.pay_payment_success) }
        assertTrue(entry.isFinishing)
    }
}
