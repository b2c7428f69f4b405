/*
 * Starts SimpleVpnService through Robolectric's ServiceController, with the extras a speed screen
 * sends, and reports the action of the last broadcast it produced. A receiver set up in @Before
 * records every package-prefixed action. start() builds the intent, runs create and startCommand,
 * idles the main looper and returns the last action without the prefix. The test passes through a
 * configuration error, a DNS error and a missing-app error, then a running tunnel, a pong and a
 * destroy.
 */
package com.talradex.tuntu.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import com.talradex.tuntu.model.AppBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** SimpleVpnService as the speed screens start it, and the broadcasts they handle. */
@RunWith(RobolectricTestRunner::class)
class SimpleVpnServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The list grows across all starts in one test; start() and the assertions read only its last
     * entry.
     */
    private val received = mutableListOf<Intent>()
    /**
     * Holds the controller from the latest start, so the test can send it a second command and
     * destroy it.
     */
    private var service: ServiceController<SimpleVpnService>? = null

    @Before
    fun listen() {
        val filter = IntentFilter()
        listOf("vpn_started", "vpn_stopped", "vpn_start_err", "vpn_start_err_dns", "vpn_start_err_config", "pong")
            .forEach { filter.addAction(app.packageName + "." + it) }
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) { received += intent }
        }, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * The defaults describe a complete start; each failing case changes one argument, for example
     * a dnsServer without the ":15353" port.
     */
    private fun start(dnsServer: String = "gateway.vendor.example:15353", token: String = "tk", packageName: String = "example.game.arena"): String {
        val intent = Intent(app, SimpleVpnService::class.java)
            .putExtra("appx", arrayListOf(AppBean(id = 3, name = "Game Arena", package_name = packageName)))
            .putExtra("authCodeId", "7").putExtra("baseUrl", "https://api.vendor.example")
            .putExtra("dnsServer", dnsServer).putExtra("routeApi", "http://gateway.vendor.example/").putExtra("token", token)
        // startCommand(0, 1) passes no flags and start id 1; the later startCommand(0, 2) reaches
        // the same running instance.
        service = Robolectric.buildService(SimpleVpnService::class.java, intent).create().startCommand(0, 1)
        // The broadcasts are delivered only when the main looper runs; without idle,
        // received.last() could be empty or belong to the previous start.
        shadowOf(Looper.getMainLooper()).idle()
        return received.last().action!!.removePrefix(app.packageName + ".")
    }

    @Test
    fun startReportsEachKindOfFailureAndAPongWhileUp() {
        assertEquals("vpn_start_err_config", start(token = ""))
        assertEquals("vpn_start_err_dns", start(dnsServer = "gateway.vendor.example"))
        // With every extra valid but the package not installed, the service reports vpn_start_err
        // with the ERR_NO_APP code.
        assertEquals("vpn_start_err", start())
        assertEquals(SimpleVpnService.ERR_NO_APP, received.last().getIntExtra("code", 0))
        // installed: the tunnel comes up; a start while it runs answers pong
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "example.game.arena" })
        assertEquals("vpn_started", start())
        assertTrue(SimpleVpnService.fetchTrafficStats()!!.isRunning)
        // A second command to the service that is already running brings no new start; it answers
        // with the pong broadcast.
        service!!.startCommand(0, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.packageName + ".pong", received.last().action)
        // After destroy, fetchTrafficStats still returns an object, but its isRunning flag is
        // false.
        service!!.destroy()
        assertFalse(SimpleVpnService.fetchTrafficStats()!!.isRunning)
    }
}
