/*
 * Exercises the speed tab of MainActivity: picking an app from the recommend list, pairing the
 * device and starting SimpleVpnService, the expired-service dialog, the accelerate, probe,
 * enter-game and stop cycle, the unread badge, the share dialog and ads, and the reset of a stale
 * accelerating flag. HomeSupport sets a fresh install before each test and closes after it, and
 * its helpers open MainActivity, accept the VPN consent and hand out the service start intents.
 * NavHostFragment.accelerating is a static flag shared by all tests, read and set by several of
 * them. SimpleVpnService is built by hand from the intent the tab asked to start, as the system
 * would run it.
 */
package com.talradex.tuntu.ui.home

import android.app.AlarmManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.event.TypedPayload
import app.net.api.ApiService
import app.ui.CustomDialog
import com.talradex.tuntu.R
import com.talradex.tuntu.model.AppBean
import com.talradex.tuntu.model.User
import com.talradex.tuntu.service.SimpleVpnService
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.ui.message.MessageNotificationActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.ApiServerRule
import support.HomeSupport
import support.HomeSupport.acceptVpnConsent
import support.HomeSupport.mainActivity
import support.HomeSupport.nextVpnStart
import support.HomeSupport.rows
import support.HomeSupport.tapAdd
import support.PaySupport.giveCoins
import support.PaySupport.signIn
import support.PaySupport.waitUntil

/** The speed tab (MainActivity's start tab) against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class NavHostFragmentTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun freshInstall() = HomeSupport.freshInstall()

    @After
    fun close() = HomeSupport.close()

    /**
     * The speed tab is the second entry of tabs; the cast fails if that order changes.
     */
    private fun MainActivity.speedTab() = tabs[1].second as NavHostFragment

    /** Taps "add" on the first app of the recommend list under the speed tab; returns that app. */
    private fun pickRecommended(tab: NavHostFragment): AppBean {
        // rows waits for the recommend list of the detail fragment and returns it once laid out.
        val list = rows("the recommend list") { tab.detailFragment?.view?.findViewById(R.id.rv_recommend) }
        // The app is read before the tap so its id can be matched once the tab shows the pick.
        val app = tab.detailFragment!!.adapter.getApps()[0]
        tapAdd(list)
        // The tab's app is set only once the add has taken effect.
        waitUntil("the picked app on the speed tab") { tab.app?.id == app.id }
        return app
    }

    @Test
    fun pickedAppStartsTheVpnAfterPairingAndAFailedStartIsUploaded() {
        signIn(api.server(), "13800000101")
        // Coins are given here; in the expired-service test none are, and the VIP dialog shows
        // instead of a VPN start.
        giveCoins(api.server(), 1)
        val main = mainActivity()
        val tab = main.speedTab()
        val app = pickRecommended(tab)
        // The pick is also saved on the server as one of the member's apps.
        assertTrue(runBlocking { ApiService.holder.api.getUserApps().data!! }.any { it.id == app.id })
        assertEquals(app.name, tab.view!!.findViewById<TextView>(R.id.tv_app_name).text.toString())

        // no auth code yet: the device is paired, its id stored whole, then, with the VPN consent given, the VPN starts with the chosen app
        acceptVpnConsent(main)
        var start: Intent? = null
        // nextVpnStart is polled and its result kept, since the start is asked for asynchronously
        // after pairing.
        waitUntil("the VPN service start") { start = nextVpnStart(main); start != null }
        val authCodeId = api.server().userInfo("13800000101")!!["auth_code_id"]
        assertEquals(authCodeId, User.getUser().authCodeId)
        assertEquals(authCodeId, start!!.getStringExtra("authCodeId"))
        // The start intent carries the login token and the chosen app list alongside the auth code
        // id.
        assertEquals(User.getLoginToken(), start!!.getStringExtra("token"))
        assertEquals(listOf(app.id), (start!!.getSerializableExtra("appx") as List<*>).map { (it as AppBean).id })
        // seenKeys holds the picked app's id as a string.
        assertEquals(setOf(app.id.toString()), main.seenKeys)

        // the chosen app is not installed on this device: the service reports a failed start, which the tab shows and uploads
        shadowOf(main.packageManager).deletePackage(app.package_name)
        // Start id 1 with no flags; the service is run from the tab's own start intent.
        Robolectric.buildService(SimpleVpnService::class.java, start).create().startCommand(0, 1)
        waitUntil("the uploaded start error") { api.server().logs("exception").isNotEmpty() }
        assertTrue(api.server().logs("exception").toString().contains("none of the chosen apps is installed"))
        waitUntil("the error toast") { ShadowToast.getTextOfLatestToast() == "none of the chosen apps is installed" }
        // The failed start leaves the accelerating flag cleared.
        assertFalse(NavHostFragment.accelerating)
    }

    @Test
    fun expiredServiceShowsTheVipDialogAndStartsNoVpn() {
        signIn(api.server(), "13800000102")
        val main = mainActivity()
        pickRecommended(main.speedTab())
        var dialog: CustomDialog? = null
        waitUntil("the VIP dialog") {
            // Other CustomDialogs can be showing, so the VIP dialog is the first whose right
            // button has a listener.
            dialog = main.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().firstOrNull { it.customView?.findViewById<View>(R.id.dialog_right_btn)?.hasOnClickListeners() == true }
            dialog != null
        }
        assertEquals(main.getString(R.string.dialog_vip_expired_title), dialog!!.customView!!.findViewById<TextView>(R.id.dialog_title).text.toString())
        assertNull(nextVpnStart(main))
        dialog!!.customView!!.findViewById<View>(R.id.dialog_right_btn).performClick()
        // The right button switches the main screen to tab index 3.
        assertEquals(3, main.selectedIndex)
    }

    /**
     * Collects the type of every TypedPayload posted; the list is locked since events may be
     * posted from threads other than the test's.
     */
    class Events {
        val types = mutableListOf<String>()
        @Subscribe
        fun onEvent(e: TypedPayload) { synchronized(types) { types += e.type } }
    }

    @Test
    fun startTappedAcceleratesTheInstalledGameRunsTheProbeEntersTheGameAndStops() {
        signIn(api.server(), "13800000103")
        giveCoins(api.server(), 1)
        // Game 3 is chosen through the API before the screen opens, so the tab loads it as its
        // app.
        runBlocking { ApiService.holder.api.sendUserApps(mapOf("app_ids" to intArrayOf(3))) }
        val main = mainActivity()
        val tab = main.speedTab()
        waitUntil("the chosen game") { tab.app?.id == 3 }
        tab.view!!.findViewById<View>(R.id.bt_speeder).performClick()
        acceptVpnConsent(main)
        var start: Intent? = null
        waitUntil("the VPN service start") { start = nextVpnStart(main); start != null }
        // the log file switch every 15 minutes from the next midnight
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, shadowOf(main.application.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.interval)
        // Registered before the service runs, so the start, probe and ping events are all
        // captured.
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            // the system runs the service the app asked for; it brings the tunnel up and reports vpn_started
            Robolectric.buildService(SimpleVpnService::class.java, start).create().startCommand(0, 1)
            waitUntil("the accelerating state") { NavHostFragment.accelerating }
            waitUntil("the success toast") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.nav_host_accelerate_success) }
            assertEquals("进入游戏", tab.view!!.findViewById<TextView>(R.id.tv_mask_hint).text.toString())
            assertEquals(main.getString(R.string.enter_game), tab.view!!.findViewById<TextView>(R.id.bt_speeder).text.toString())
            // The regex accepts an improvement from 130% to 149%.
            assertTrue(Regex("综合提升1[34]\\d%").matches(tab.view!!.findViewById<TextView>(R.id.tv_improve).text))
            // the probe pings its target and uploads the result; the ping logs follow on the ping-complete event
            waitUntil("the probe result") { api.server().logs("probe").isNotEmpty() }
            waitUntil("the ping-complete event") { synchronized(events.types) { "pingcompleteevent" in events.types } }
        } finally {
            EventBus.getDefault().unregister(events)
        }
        // "enter game" launches the game
        tab.view!!.findViewById<View>(R.id.cl_mask).performClick()
        // generateSequence drains the started intents until null; one must be the launcher intent
        // of the game package.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.packageName == "example.game.arena" && it.hasCategory(Intent.CATEGORY_LAUNCHER) })
        // stop: the service closes the tunnel and reports vpn_stopped
        tab.view!!.findViewById<View>(R.id.bt_speeder).performClick()
        waitUntil("the stopped state") { !NavHostFragment.accelerating }
        assertEquals(main.getString(R.string.nav_host_accelerate_stop), ShadowToast.getTextOfLatestToast())
        assertEquals(main.getString(R.string.start_speed), tab.view!!.findViewById<TextView>(R.id.bt_speeder).text.toString())
        // The service's traffic stats must report it no longer running.
        assertFalse(SimpleVpnService.fetchTrafficStats()!!.isRunning)
    }

    @Test
    fun unreadBadgeOpensMessagesShareOpensTheShareDialogAndAdsShow() {
        signIn(api.server(), "13800000104")
        val main = mainActivity()
        val tab = main.speedTab()
        // a new member has an unread welcome message
        val remind = tab.view!!.findViewById<ImageView>(R.id.iv_remind)
        // The icon's resource switches to the dot version while a message is unread.
        waitUntil("the unread dot") { shadowOf(remind.drawable)?.createdFromResId == R.mipmap.ic_nav_remind_dot }
        remind.performClick()
        assertEquals(MessageNotificationActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)

        // The share button needs the share info to be loaded first.
        waitUntil("the share info") { main.shareInfo != null }
        tab.view!!.findViewById<View>(R.id.iv_share).performClick()
        waitUntil("the share dialog") {
            main.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().any { it.customView?.findViewById<View>(R.id.ll_weixin) != null }
        }
        // the speed banner and the floating ad
        waitUntil("the speed banner") { tab.adItem?.place_position == "mobile_acce.banner1" }
        assertEquals(View.VISIBLE, tab.view!!.findViewById<View>(R.id.iv_ad).visibility)
        // The floating ad is the dialog whose view holds iv_dialog_bg.
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().any { it.customView?.findViewById<View>(R.id.iv_dialog_bg) != null })
    }

    @Test
    fun staleAcceleratingFlagWithNoVpnRunningOpensTheIdleSpeedTab() {
        signIn(api.server(), "13800000105")
        // left over from an earlier session of the tab; no VPN runs now
        NavHostFragment.accelerating = true
        val main = mainActivity()
        val tab = main.speedTab()
        waitUntil("the add-game button") { tab.view!!.findViewById<TextView>(R.id.bt_speeder).text == main.getString(R.string.add_game) }
        assertFalse(NavHostFragment.accelerating)
        assertEquals(main.getString(R.string.overall_improve_zero), tab.view!!.findViewById<TextView>(R.id.tv_improve).text.toString())
        // The latest state in the flow's replay cache must not be speeding either.
        assertFalse(main.appStateFlow.replayCache[0].is_speeding)
    }
}
