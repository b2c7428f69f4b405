package app.member.pay

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import com.alipay.sdk.app.PayTask
import com.talradex.tuntu.R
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
import support.ApiServerRule
import support.PaySupport.serverCoins
import support.PaySupport.Events
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class PaymentFragmentTest {
    @get:Rule
    val api = ApiServerRule()

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The membership tab, with its packages loaded. */
    private fun open(): PaymentFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PaymentFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rv_card)
        waitUntil("the membership packages") { rv.adapter?.itemCount == 3 && rv.findViewHolderForAdapterPosition(1) != null }
        return fragment
    }

    @Test
    fun paysTheChosenMembershipWithAlipay() {
        signIn(api.server(), "13800000001")
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            val fragment = open()
            val view = fragment.requireView()
            view.findViewById<RecyclerView>(R.id.rv_card).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            assertEquals("80", view.findViewById<AppCompatTextView>(R.id.tv_sum).text.toString())
            // one way at a time
            val wx = view.findViewById<CustomRadioButton>(R.id.rb_wx)
            val ali = view.findViewById<CustomRadioButton>(R.id.rb_ali)
            assertTrue(wx.isChecked)
            ali.performClick()
            assertTrue(ali.isChecked)
            assertFalse(wx.isChecked)

            view.findViewById<View>(R.id.bt_play).performClick()
            waitUntil("the cancel toast") { ShadowToast.getTextOfLatestToast() == text(R.string.pay_payment_cancel) }
            val recharge = runBlocking { ApiService.holder.api.getRechargeOrder(api.server().rechargeIds("13800000001").single()).data!! }
            assertEquals(1, recharge.pay_status)
            assertEquals(80.0, recharge.sum_coin, 0.0)
            assertEquals("0", serverCoins(api.server(), "13800000001"))
            assertFalse(events.types.contains("updateuserinfoevent"))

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
        entry.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        waitUntil("the paid toast") { ShadowToast.getTextOfLatestToast() == text(R.string.pay_payment_success) }
        assertTrue(entry.isFinishing)
    }
}
