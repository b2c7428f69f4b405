/*
 * Robolectric tests of the my-service screen, run against the local API server that ApiServerRule
 * provides for each test. The first test signs a member in, funds the coin balance and pays a
 * month card with one Android device through the API, all before the screen is built, so the
 * screen loads a service that already exists. It then checks the expiry, the package count and the
 * activity each of the three buttons starts. The second test signs in a member who bought nothing
 * and checks which of the two layout parts the screen chose.
 */
package com.talradex.tuntu.ui.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talradex.tuntu.R
import com.talradex.tuntu.model.OsType
import com.talradex.tuntu.ui.device.BuyDevicesActivity
import com.talradex.tuntu.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.ApiServerRule
import support.PaySupport.giveCoins
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class MyServiceActivityTest {
    /**
     * Each test gets its own server, so the member numbers and records below start empty.
     */
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun showsTheOwnedServiceAndItsEntries() {
        val mobile = "13800000141"
        signIn(api.server(), mobile)
        giveCoins(api.server(), 4)
        runBlocking {
            // a month card with one Android device: 30 + 10
            val devices = JsonArray().apply { add(JsonObject().apply { addProperty("type", "1"); addProperty("num", "1") }) }
            // The money of 40 matches the month card plus one device (30 + 10) from the comment
            // above, and os_types is sent as a JSON array of type/num pairs.
            val order = ApiService.holder.api.createOrder(mapOf("type" to 6, "card_type_id" to 1, "os_types" to devices, "money" to 40)).data!!
            // The status query comes before the server's user record is read below and before the
            // screen opens, so both see the paid card.
            ApiService.holder.api.getPaymentStatus(order.id!!)
        }
        // The expiry is read back from the server rather than written out, so the check holds
        // whatever date the server stored.
        val expiry = (api.server().userInfo(mobile)!!["user_resource"] as Map<*, *>)["expired_at"].toString()
        val screen = Robolectric.buildActivity(MyServiceActivity::class.java).setup().get()
        // One row is expected because the order carried one device entry (num 1).
        waitUntil("the service") { screen.findViewById<RecyclerView>(R.id.rv_device)?.adapter?.itemCount == 1 }
        assertEquals(expiry, screen.findViewById<TextView>(R.id.tv_card_time).text.toString())
        // Only a card and a device were bought, so the package count shows 0.
        assertEquals("0", screen.findViewById<TextView>(R.id.tv_num_package).text.toString())

        screen.findViewById<View>(R.id.bind_device).performClick()
        assertEquals(BuyDevicesActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<View>(R.id.bind_package).performClick()
        // nextStartedActivity removes the intent it returns, so checking right after each click
        // pairs every button with its own intent.
        val main = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("1", main.getStringExtra("jumptype"))
        screen.findViewById<View>(R.id.prolong_time).performClick()
        val prolong = shadowOf(screen).nextStartedActivity
        assertEquals(BuyAuthTimeActivity::class.java.name, prolong.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val osTypes = prolong.getSerializableExtra("os_type") as List<OsType>
        // The device sent as the strings "1" and "1" comes back in the os_type extra as the pair
        // (1, 1), the device the prolong screen is to extend.
        assertEquals(listOf(1 to 1), osTypes.map { it.type to it.num })
    }

    @Test
    fun aMemberWithoutServiceSeesTheEmptyPage() {
        signIn(api.server(), "13800000142")
        val screen = Robolectric.buildActivity(MyServiceActivity::class.java).setup().get()
        // The check passes once vs_not_service can no longer be found by its id while
        // vs_exists_service still can.
        waitUntil("the empty page") { screen.findViewById<View>(R.id.vs_not_service) == null }
        assertNotNull(screen.findViewById<View>(R.id.vs_exists_service))
    }
}
