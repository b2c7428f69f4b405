package com.talradex.tuntu.ui.my

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talradex.tuntu.R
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
        giveCoins(api.server(), 4)
        giveCoins(api.server(), 5)
        val screen = Robolectric.buildActivity(RechargeRecordActivity::class.java).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.rv)
        waitUntil("the records") { rv.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, rv.adapter!!.itemCount)
        // newest first
        assertEquals("500 gold", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_recharge_name).text.toString())
        assertEquals("100 gold", rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_recharge_name).text.toString())
    }
}
