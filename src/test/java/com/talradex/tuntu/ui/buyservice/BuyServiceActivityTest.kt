/*
 * Walks a service purchase from BuyServiceActivity to ConfirmOrderActivity and pays it with coins
 * held on the server of ApiServerRule. confirmOrder() opens the first screen for a package, checks
 * the preselected card and the total, taps next and builds the confirmation from the very intent
 * the first screen started, so its extras pass through unchanged. One test pays with enough coins
 * and reads the balance, the toast and the user record back. The other has no coins, taps pay
 * twice and checks that each tap offers a recharge, no payment call is made and two orders remain
 * on the server.
 */
package com.talradex.tuntu.ui.buyservice

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import app.ui.CustomDialog
import com.talradex.tuntu.R
import com.talradex.tuntu.model.CardType
import com.talradex.tuntu.model.PackageX
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.evlevan.EvleVanActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.ApiServerRule
import support.PaySupport.giveCoins
import support.PaySupport.serverCoins
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class BuyServiceActivityTest {
    @get:Rule
    val api = ApiServerRule()

    /** BuyServiceActivity as the package detail starts it, then "next" into the order confirmation. */
    private fun confirmOrder(): ConfirmOrderActivity {
        // The package's "30" is the package term of the 80 total checked below.
        val pack = PackageX(1, "Entertainment", "Video and music", "30", 0, "0", null, mutableListOf())
        val start = Intent(RuntimeEnvironment.getApplication(), BuyServiceActivity::class.java).putExtra("packageX", pack)
        val buy = Robolectric.buildActivity(BuyServiceActivity::class.java, start).setup().get()
        // no base service yet: the first time card is preselected; total = card 30 + one base device 20 + package 30
        waitUntil("the time cards") { buy.findViewById<RecyclerView>(R.id.rv_opt_time).adapter!!.itemCount == 3 }
        assertEquals("80", buy.findViewById<TextView>(R.id.tv_sum).text.toString())
        buy.findViewById<View>(R.id.cl_next).performClick()
        // nextStartedActivity hands out each started intent once, so it is kept for the checks and
        // for building the next screen.
        val next = shadowOf(buy).nextStartedActivity
        assertEquals(ConfirmOrderActivity::class.java.name, next.component!!.className)
        // The card passed on is id 1, the one preselected when the member has no base service.
        assertEquals(1, (next.getSerializableExtra("mCard") as CardType).id)
        return Robolectric.buildActivity(ConfirmOrderActivity::class.java, next).setup().get()
    }

    @Test
    fun paysTheOrderWithCoinsAndReadsCoinsAndServiceBack() {
        signIn(api.server(), "13800000031")
        // The 5 given here shows up as 500 coins in the balance check below.
        giveCoins(api.server(), 5)
        val confirm = confirmOrder()
        // The total is taken from the screen as a number so the balance check uses what was shown,
        // e.g. 500 − 80 = 420.
        val shown = confirm.findViewById<TextView>(R.id.tv_sum).text.toString().toDouble()
        confirm.findViewById<View>(R.id.cl_next).performClick()
        // The confirmation finishes only once the purchase has ended.
        waitUntil("the purchase to end") { confirm.isFinishing }
        // the 500 coins bought, less exactly the total the screens showed
        assertEquals(500 - shown, serverCoins(api.server(), "13800000031").toDouble(), 0.0)
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast())
        // isDelResource turning 0 is taken as the sign that the user record was read back after
        // the purchase.
        waitUntil("the user read back") { User.getUser().isDelResource == 0 }
        assertEquals(serverCoins(api.server(), "13800000031"), User.getUser().user_resource!!.coin)
        assertTrue(User.getUser().expired_time!! > 0)
    }

    @Test
    fun tooFewCoinsOpensTheRechargeDialogAndPaysNothing() {
        signIn(api.server(), "13800000032")
        val confirm = confirmOrder()
        // Run twice to show that a second tap, after the dialog closed, behaves like the first.
        repeat(2) {
            confirm.findViewById<View>(R.id.cl_next).performClick()
            var dialog: View? = null
            waitUntil("the recharge dialog") {
                // The dialog's buttons answer only once their listeners are set, so the wait is on
                // a listener, not on the dialog being added.
                dialog = confirm.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().lastOrNull { it.isAdded }?.customView
                dialog?.findViewById<View>(R.id.btn_confirm)?.hasOnClickListeners() == true
            }
            assertEquals("您的余额不足，请前往支付商城充值。", dialog!!.findViewById<TextView>(R.id.descr).text.toString())
            dialog!!.findViewById<View>(R.id.btn_confirm).performClick()
            // Confirming the dialog starts EvleVanActivity.
            assertEquals(EvleVanActivity::class.java.name, shadowOf(confirm).nextStartedActivity.component!!.className)
            // Waiting for the dialog to be gone keeps the second round from finding the first
            // round's dialog.
            waitUntil("the dialog to close") { confirm.supportFragmentManager.fragments.none { it is CustomDialog } }
        }
        assertFalse(confirm.isFinishing)
        assertFalse(api.server().requestLog().any { it.contains("/user-orders/payment/") })
        assertEquals("0", serverCoins(api.server(), "13800000032"))
        // each tap sends the same devices: the base device once
        val orders = runBlocking { ApiService.holder.api.getPackages().data!!.items }
        assertEquals(2, orders.size)
        orders.forEach {
            assertEquals(1, it.payStatus)
            assertEquals(1, it.detail!!.os_types!!.size)
        }
    }
}
