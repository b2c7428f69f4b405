/*
 * Robolectric test of SpeederFragment placed over MainActivity's nav host and driven by EventBus
 * toggle and stop events. A toggle with nothing selected only gives a hint toast. Once an app is
 * in the adapter, a toggle goes through VPN consent to a VPN service start that carries the
 * member's auth code id. A vpn_started broadcast then shows the timer and the delay and loss
 * stored for the app's area. A stop event is answered with a stop_vpn broadcast.
 */
package com.talradex.tuntu.ui.speeder

import android.content.Intent
import android.view.View
import android.widget.Chronometer
import android.widget.TextView
import app.event.StopVpnEvent
import app.event.ToggleVpnEvent
import app.ping.data.PingAfterData
import com.talradex.tuntu.R
import com.talradex.tuntu.model.AppBean
import com.talradex.tuntu.model.User
import com.talradex.tuntu.room.AppDataBase
import com.talradex.tuntu.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.ApiServerRule
import support.HomeSupport
import support.HomeSupport.acceptVpnConsent
import support.HomeSupport.mainActivity
import support.HomeSupport.nextVpnStart
import support.PaySupport.signIn
import support.PaySupport.waitUntil

/** The speeder screen, which no tab shows, shown over MainActivity's tabs. */
@RunWith(RobolectricTestRunner::class)
class SpeederFragmentTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun freshInstall() = HomeSupport.freshInstall()

    @After
    fun reset() {
        HomeSupport.close()
        // vpnStarted lives on SpeederFragment itself, not on one instance, so it would carry into
        // the next test unless it is put back here.
        SpeederFragment.vpnStarted = false
    }

    /**
     * commitNow attaches the fragment synchronously, so requireView works as soon as this returns.
     */
    private fun show(main: MainActivity): SpeederFragment {
        val speeder = SpeederFragment()
        main.supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, speeder).commitNow()
        return speeder
    }

    @Test
    fun toggleStartsTheVpnForTheBannerAppsAndShowsTimerAndDelay() {
        signIn(api.server(), "13800000131")
        val main = mainActivity()
        val speeder = show(main)
        // nothing selected yet: the upgrade entry shows, and a toggle asks for an app
        assertTrue(speeder.requireView().findViewById<View>(R.id.iv_update).isShown)
        EventBus.getDefault().post(ToggleVpnEvent())
        waitUntil("the hint") { ShadowToast.getTextOfLatestToast() == "请选择加速应用" }

        val app = AppBean(id = 3, name = "Game Arena", area = "JP", package_name = "example.game.arena")
        // The app goes straight into the adapter's list instead of through the selection screen,
        // and notifyDataSetChanged makes the list see it.
        speeder.adapter.apps.add(app)
        speeder.adapter.notifyDataSetChanged()
        EventBus.getDefault().post(ToggleVpnEvent())
        // user info, then the device paired and its id stored as the auth code, then the VPN start
        acceptVpnConsent(main)
        var start: Intent? = null
        // start is a var captured by the lambda, so the intent found by the last poll stays
        // available after waiting.
        waitUntil("the VPN service start") { start = nextVpnStart(main); start != null }
        // The auth code id must equal both the server's record and the locally stored user, which
        // shows the id from pairing was saved and then used for the start.
        assertEquals(api.server().userInfo("13800000131")!!["auth_code_id"], start!!.getStringExtra("authCodeId"))
        assertEquals(User.getUser().authCodeId, start!!.getStringExtra("authCodeId"))

        // started: the timer runs and the delay / loss measured for the app's area show
        runBlocking(Dispatchers.IO) { AppDataBase.getInstance().getPingDao().insertPingAfter(PingAfterData("JP", "127.0.0.4", "40", "2", 0)) }
        // The action is the package name plus ".vpn_started", and setPackage keeps the broadcast
        // inside this app.
        main.sendBroadcast(Intent(main.packageName + ".vpn_started").setPackage(main.packageName))
        // The stored loss "2" is shown as "2.0", so the screen formats it as a number.
        waitUntil("the delay") { speeder.requireView().findViewById<TextView>(R.id.tv_loss).text.toString() == "2.0" }
        // Only a range is required: the stored delay of 40 may be shown as anything from 40 up to
        // 44.
        assertTrue(speeder.requireView().findViewById<TextView>(R.id.tv_delay).text.toString().toInt() in 40..44)
        assertEquals(View.VISIBLE, speeder.requireView().findViewById<Chronometer>(R.id.cm_speeder_time).visibility)

        EventBus.getDefault().post(StopVpnEvent())
        // The stop is checked on the application's shadow, which records every broadcast the app
        // sent.
        assertTrue(shadowOf(main.application).broadcastIntents.any { it.action == main.packageName + ".stop_vpn" })
    }
}
