/*
 * Drives the coin recharge screen under Robolectric against the local API server that
 * ApiServerRule starts for each test, with a different mobile per test so the server's recharge
 * records never mix. Each test opens the screen through open(), selects a package and a payment
 * way through pick(), and then checks toasts, the paying dialog, the server's recharge records and
 * the stored user's coins. Together the tests show that coins are credited only from the server's
 * paid state, whatever the payment SDK returns.
 */
package com.talradex.tuntu.ui.welfare

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.ApiServerRule
import support.PaySupport.serverCoins
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class ChargeGoldActivityTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Waits for three rows and for the holder at position 2 to be bound, because pick() reads that
     * holder with !! and would throw on a row not yet laid out.
     */
    private fun open(): ChargeGoldActivity {
        val activity = Robolectric.buildActivity(ChargeGoldActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        waitUntil("the coin packages") { (rv.adapter?.itemCount ?: 0) == 3 && rv.findViewHolderForAdapterPosition(2) != null }
        return activity
    }

    /**
     * The order matters: the row tap selects the package, the way view selects the payment, and
     * only then does the charge button start the request.
     */
    private fun pick(activity: ChargeGoldActivity, position: Int, way: Int) {
        activity.findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        activity.findViewById<View>(way).performClick()
        activity.findViewById<View>(R.id.btn_charge).performClick()
    }

    /**
     * Counts the user info reads in the server's request log, so a test can take a baseline and
     * then wait for a read made after it.
     */
    private fun userInfoReads() = api.server().requestLog().count { it.startsWith("GET /api/app/users/info") }

    @Test
    fun alipayCreditsNothingUnlessTheServerSaysPaid() {
        signIn(api.server(), "13800000011")
        val activity = open()
        // the grid runs from the highest sort down: 1200, 500, 100 gold
        pick(activity, 2, R.id.cl_ali)
        // the Alipay stand-in answers "cancelled"
        waitUntil("the cancel toast") { ShadowToast.getTextOfLatestToast() == "支付取消" }
        // A cancelled payment still leaves exactly one recharge on the server, while both the
        // server balance and the stored balance stay "0".
        assertEquals(1, api.server().rechargeIds("13800000011").size)
        assertEquals("0", serverCoins(api.server(), "13800000011"))
        assertEquals("0", User.getUser().user_resource!!.coin)

        // the SDK says paid, but the server never got the provider's notice: the balance read back stays
        val reads = userInfoReads()
        PayTask.setNextResultStatusForTest("9000")
        activity.findViewById<View>(R.id.btn_charge).performClick()
        // Both conditions are needed because the success toast can show before the app has read
        // the user back.
        waitUntil("the user read back") { ShadowToast.getTextOfLatestToast() == "支付成功" && userInfoReads() > reads }
        // The stored user may not have its resource yet when the read finishes, and the !! below
        // needs it.
        waitUntil("the user stored") { User.getUser().user_resource != null }
        assertEquals("0", User.getUser().user_resource!!.coin)
    }

    @Test
    fun paypalPaidAnswerCreditsExactlyThePackage() {
        signIn(api.server(), "13800000012")
        val activity = open()
        pick(activity, 1, R.id.cl_paypal)
        // the checkout opens once the app has the server's answer
        var checkout: Intent? = null
        // nextStartedActivity consumes the intent it returns, so the condition keeps it in
        // checkout for the checks below.
        waitUntil("the PayPal checkout") { checkout = shadowOf(activity).nextStartedActivity; checkout != null }
        assertEquals(Intent.ACTION_VIEW, checkout!!.action)
        assertTrue(checkout!!.dataString!!.contains("token=PP-T"))
        assertEquals("0", User.getUser().user_resource!!.coin)

        // the provider's notice reaches the server; the app's polling sees it and reads the user back
        api.server().markRechargePaid(api.server().rechargeIds("13800000012").single())
        // Position 1 of the grid is the 500 gold package, so exactly 500 must arrive and nothing
        // more.
        waitUntil("the 500 coins") { User.getUser().user_resource?.coin == "500" }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertEquals("500", serverCoins(api.server(), "13800000012"))
    }

    @Test
    fun paypalRefusedByTheServerShowsTheErrorAndClosesThePayingDialog() {
        signIn(api.server(), "13800000013")
        val activity = open()
        activity.findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<View>(R.id.cl_paypal).performClick()
        // the package was withdrawn after the list was read: the stand-in refuses it and sends no data
        activity.selectedPackage = activity.selectedPackage!!.copy(id = 999)
        activity.findViewById<View>(R.id.btn_charge).performClick()
        waitUntil("the error toast") { ShadowToast.getTextOfLatestToast() == "Invalid PayPal payment parameters" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)
        // The refusal creates no recharge, and the screen stays open.
        assertEquals(0, api.server().rechargeIds("13800000013").size)
    }

    @Test
    fun anUnreachableServerClosesThePayingDialog() {
        signIn(api.server(), "13800000014")
        val activity = open()
        // The server is stopped after the list has loaded, so only the charge request fails.
        api.server().stop()
        pick(activity, 1, R.id.cl_paypal)
        waitUntil("the failure shown and the paying dialog closed") {
            ShadowToast.getTextOfLatestToast() == "网络连接失败" && !ShadowDialog.getLatestDialog().isShowing
        }
        assertFalse(activity.isFinishing)
    }
}
