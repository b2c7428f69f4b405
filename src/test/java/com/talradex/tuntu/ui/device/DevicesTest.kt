/*
 * Covers three device screens: DeviceListActivity lists a device paired through the API,
 * BuyDevicesActivity prices the chosen device types together with the time card and hands the
 * order to ConfirmOrderActivity, and SysActivity shows system info when the public IP lookups
 * fail. Every test signs a member in first, since the screens read that member's data from the
 * server. The last test changes two process-wide defaults, ProxySelector and TimeZone, and
 * restores both in finally so later tests run with the usual ones.
 */
package com.talradex.tuntu.ui.device

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.buyservice.ConfirmOrderActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.ApiServerRule
import support.PaySupport.signIn
import support.PaySupport.waitUntil
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DevicesTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun listsTheMembersDevices() {
        signIn(api.server(), "13800000161")
        // Paired directly through the API, so the list has exactly one device to show.
        runBlocking { ApiService.holder.api.pairDevice(mapOf("os_type" to 1, "imei" to "imei-1", "device_model" to "Pixel 8")) }
        val screen = Robolectric.buildActivity(DeviceListActivity::class.java).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.rv)
        // A view holder at position 0 exists only once the list has loaded and laid out.
        waitUntil("the device") { rv.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Pixel 8", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.device_item_type).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_no_device).visibility)
    }

    @Test
    fun pricesTheChosenDevicesWithTheCardAndGoesToTheOrder() {
        signIn(api.server(), "13800000162")
        val screen = Robolectric.buildActivity(BuyDevicesActivity::class.java).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.rv_device)
        val sum = screen.findViewById<TextView>(R.id.tv_sum)
        // a member without time gets the default month card (30) preselected
        waitUntil("the device types") { rv.findViewHolderForAdapterPosition(0) != null && sum.text.toString() == "30" }
        // One Android device adds 10 to the card's 30, giving the 40 awaited next.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bt_increase).performClick()
        waitUntil("the price of one Android device and the card") { sum.text.toString() == "40" }

        screen.findViewById<View>(R.id.cl_next).performClick()
        val order = shadowOf(screen).nextStartedActivity
        assertEquals(ConfirmOrderActivity::class.java.name, order.component!!.className)
        assertEquals("40", order.getStringExtra("totalPrice"))
        // The order type and the chosen devices travel as extras; the device JSON holds one entry
        // of type 1 with num 1.
        assertEquals(6, order.getIntExtra("type", 0))
        assertEquals("[{\"type\":1,\"num\":1,\"name\":\"Android\"}]", order.getStringExtra("device"))
    }

    @Test
    fun showsTheSystemInfoInTheDevicesOwnZoneWhenThePublicIpCannotBeHad() {
        // every host but the stand-in goes to a proxy that is not listening, so the IP lookups fail
        val closed = ServerSocket(0).use { it.localPort }
        val previous = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            // Loopback goes direct so the server of ApiServerRule still answers; every other host
            // is sent to the closed port.
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1") listOf(Proxy.NO_PROXY) else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", closed)))

            // Failures are ignored; the failed lookups themselves are what the test needs.
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
        val zone = TimeZone.getDefault()
        // A fixed zone makes the screen and hour() format the same wall-clock time, whatever zone
        // the host uses.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        // the local date and hour, read on either side of the screen's own reading
        val hour = { Calendar.getInstance().let { "${it.get(Calendar.YEAR)}-${it.get(Calendar.MONTH) + 1}-${it.get(Calendar.DAY_OF_MONTH)} ${it.get(Calendar.HOUR_OF_DAY)}" } }
        try {
            // Reading the hour before and after the screen covers an hour that turns while the
            // screen reads the time.
            val before = hour()
            val screen = Robolectric.buildActivity(SysActivity::class.java).setup().get()
            waitUntil("the system info") { screen.testAdapter?.pairs != null }
            val pairs = screen.testAdapter!!.pairs
            assertEquals(listOf("IP地址", "SIM卡", "系统语言", "位置共享", "系统时间", "系统时区", "Whoer"), pairs.map { it.first })
            // The IP row and the Whoer row stay empty because both lookups failed.
            assertEquals("", pairs[0].second)
            assertEquals("", pairs[6].second)
            val shown = pairs[4].second
            // The part before the first ':' is the date and hour, which must match one of the two
            // readings.
            assertTrue("shown $shown, local ${hour()}", shown.substringBefore(':') in setOf(before, hour()))
        } finally {
            TimeZone.setDefault(zone)
            ProxySelector.setDefault(previous)
        }
    }
}
