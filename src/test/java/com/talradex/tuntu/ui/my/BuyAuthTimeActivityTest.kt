/*
 * Buys the preselected time card by going from BuyAuthTimeActivity through ConfirmOrderActivity.
 * It then checks the coin balance on the server and in the locally cached user. The buy screen
 * gets empty os_type and res_pack lists as Serializable extras, since it reads them at start.
 */
package com.talradex.tuntu.ui.my

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talradex.tuntu.R
import com.talradex.tuntu.model.AppPackage
import com.talradex.tuntu.model.OsType
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.buyservice.ConfirmOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.ApiServerRule
import support.PaySupport.giveCoins
import support.PaySupport.serverCoins
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class BuyAuthTimeActivityTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun buysTheDefaultTimeCardThroughTheOrderConfirmation() {
        signIn(api.server(), "13800000041")
        giveCoins(api.server(), 4)
        // started as MyServiceActivity's "prolong" does, with the member's device types and packages
        val extras = Bundle().apply {
            // ArrayList is used because putSerializable needs a Serializable type, and the screen
            // reads these keys.
            putSerializable("os_type", ArrayList<OsType>())
            putSerializable("res_pack", ArrayList<AppPackage>())
        }
        val start = Intent(RuntimeEnvironment.getApplication(), BuyAuthTimeActivity::class.java).putExtras(extras)
        val buy = Robolectric.buildActivity(BuyAuthTimeActivity::class.java, start).setup().get()
        // a member without time gets the default card (the month card, 30 coins) preselected
        waitUntil("the default card") { buy.findViewById<TextView>(R.id.tv_sum).text.toString() == "30" }
        buy.findViewById<View>(R.id.cl_next).performClick()
        val next = shadowOf(buy).nextStartedActivity
        assertEquals(ConfirmOrderActivity::class.java.name, next.component!!.className)
        // The confirmation screen must be asked for order type 4; the assertion fixes that
        // contract.
        assertEquals(4, next.getIntExtra("type", 0))

        val confirm = Robolectric.buildActivity(ConfirmOrderActivity::class.java, next).setup().get()
        confirm.findViewById<View>(R.id.cl_next).performClick()
        // Confirming finishes both the confirmation screen and the buy screen.
        waitUntil("the purchase to end") { confirm.isFinishing && buy.isFinishing }
        assertEquals("70", serverCoins(api.server(), "13800000041"))
        // A positive expired_time shows the local user was re-read after the purchase, so the coin
        // check reads the updated copy and not the old cache.
        waitUntil("the user read back") { (User.getUser().expired_time ?: 0) > 0 }
        assertEquals("70", User.getUser().user_resource!!.coin)
    }
}
