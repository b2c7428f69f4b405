/*
 * Tests the coin shop EvleVanActivity: it lists the coin packages, the user picks one, confirms in
 * a CustomDialog and pays through PayTask, and the test then checks the recharge order on the
 * server and the events on EventBus. confirmDialog() taps buy and waits until the dialog's confirm
 * button has a listener, so each payment attempt starts from a fresh dialog. The first test pays
 * once without setting a result status, which ends in the cancel toast, and once after setting
 * one. The second test stops the server so the packages never load, and checks that buy then opens
 * nothing.
 */
package com.talradex.tuntu.ui.evlevan

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import app.ui.CustomDialog
import com.alipay.sdk.app.PayTask
import com.talradex.tuntu.R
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
import org.robolectric.shadows.ShadowToast
import support.ApiServerRule
import support.PaySupport.Events
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class EvleVanActivityTest {
    @get:Rule
    val api = ApiServerRule()

    /** Opens the confirm dialog and waits until its buttons answer (they are attached 100 ms late). */
    private fun confirmDialog(activity: EvleVanActivity): View {
        activity.findViewById<View>(R.id.btn_buy).performClick()
        var view: View? = null
        // The dialog can be added before its buttons answer, so the wait ends only when the
        // confirm button has a listener.
        waitUntil("the confirm dialog") {
            view = activity.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().lastOrNull { it.isAdded }?.customView
            view?.findViewById<View>(R.id.btn_pay_confirm)?.hasOnClickListeners() == true
        }
        return view!!
    }

    @Test
    fun buysTheChosenCoinPackageWithAlipay() {
        signIn(api.server(), "13800000021")
        // Registered before the screen opens so no event is missed; unregistered in finally so it
        // never leaks into later tests.
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            val activity = Robolectric.buildActivity(EvleVanActivity::class.java).setup().get()
            val rv = activity.findViewById<RecyclerView>(R.id.rv)
            // Waits for all three packages and for row 2 to be laid out, since it is clicked next.
            waitUntil("the coin packages") { (rv.adapter?.itemCount ?: 0) == 3 && rv.findViewHolderForAdapterPosition(2) != null }
            // highest sort first: 1200, 500, 100 gold; the last one is chosen
            rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

            var dialog = confirmDialog(activity)
            assertEquals("确认支付：10元", dialog.findViewById<TextView>(R.id.btn_pay_confirm).text.toString())
            // WeChat is chosen first and Alipay after, to show that the choice switches and only
            // one radio stays checked.
            dialog.findViewById<View>(R.id.layout_pay_wechat).performClick()
            dialog.findViewById<View>(R.id.layout_pay_ali).performClick()
            assertTrue(dialog.findViewById<RadioButton>(R.id.rbtn_pay_ali).isChecked)
            assertFalse(dialog.findViewById<RadioButton>(R.id.rbtn_pay_wx).isChecked)
            dialog.findViewById<View>(R.id.btn_pay_confirm).performClick()
            waitUntil("the cancel toast") { ShadowToast.getTextOfLatestToast() == "支付取消" }
            // single() also asserts that the cancelled attempt created exactly one recharge order
            // for this member.
            val recharge = runBlocking { ApiService.holder.api.getRechargeOrder(api.server().rechargeIds("13800000021").single()).data!! }
            // 100 coins is the last package chosen above, priced at the 10 shown on the confirm
            // button.
            assertEquals(100.0, recharge.sum_coin, 0.0)
            assertEquals(1, recharge.pay_status)
            // A cancelled payment posts no user-info update.
            assertFalse(events.types.contains("updateuserinfoevent"))

            // Set before the second dialog so the next payment result carries this status.
            PayTask.setNextResultStatusForTest("9000")
            dialog = confirmDialog(activity)
            dialog.findViewById<View>(R.id.layout_pay_ali).performClick()
            dialog.findViewById<View>(R.id.btn_pay_confirm).performClick()
            waitUntil("the paid toast") { ShadowToast.getTextOfLatestToast() == "充值成功" }
            assertTrue(events.types.contains("updateuserinfoevent"))
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun aTapOnBuyBeforeThePackagesArriveOpensNothing() {
        signIn(api.server(), "13800000022")
        // the connection is gone: the coin packages never arrive
        api.server().stop()
        val activity = Robolectric.buildActivity(EvleVanActivity::class.java).setup().get()
        waitUntil("the failed fetch") { ShadowToast.getTextOfLatestToast() == "网络连接失败" }
        activity.findViewById<View>(R.id.btn_buy).performClick()
        waitUntil("the tap handled") { true }
        // Without packages, buy adds no dialog and the screen stays open.
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().isEmpty())
        assertFalse(activity.isFinishing)
    }
}
