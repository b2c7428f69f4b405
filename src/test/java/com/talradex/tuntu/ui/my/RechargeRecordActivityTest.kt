/*
 * Checks that the recharge record screen lists a member's paid recharges, newest first, with each
 * one's name and price. Two recharges are made on the server before the screen opens. The
 * membership price is compared with the sum the package API reports, so the expected text follows
 * the server's data.
 */
package com.talradex.tuntu.ui.my

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import com.talradex.tuntu.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.ApiServerRule
import support.PaySupport.giveCoins
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class RechargeRecordActivityTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun listsThePaidRecharges() {
        signIn(api.server(), "13800000171")
        // The second argument picks a package: 2 is looked up again below as the membership, and 5
        // is the later recharge, so it is expected on top as "500 gold".
        giveCoins(api.server(), 2)
        giveCoins(api.server(), 5)
        val screen = Robolectric.buildActivity(RechargeRecordActivity::class.java).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.rv)
        // Waiting for a bound holder at position 1 means both rows are laid out before their views
        // are read.
        waitUntil("the records") { rv.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, rv.adapter!!.itemCount)
        // newest first
        assertEquals("500 gold", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_recharge_name).text.toString())
        val membership = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Quarterly member", membership.findViewById<TextView>(R.id.tv_recharge_name).text.toString())
        // recorded at the sum the membership tab shows for it, after the currency sign
        val tabSum = runBlocking { ApiService.holder.api.getPayPackages("1", "1", null, null).data!!.items.single { it.id == 2 }.purchase_money }
        assertEquals("￥$tabSum", membership.findViewById<TextView>(R.id.tv_recharge_price).text.toString())
    }
}
