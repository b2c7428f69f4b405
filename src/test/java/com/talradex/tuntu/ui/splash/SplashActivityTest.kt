/*
 * Robolectric tests of the start-up flow from SplashActivity, which read and seed the app's
 * preferences DataStore under two flags, data_store_is_first_open and data_store_is_guide. On a
 * first start the privacy dialog must be accepted, which leads to the guide and then to
 * MainActivity with five bottom tabs. Refusing the dialog finishes the splash with no next screen
 * and without setting the first-open flag. With both flags already true, the splash goes straight
 * to main without a dialog. Clearing the store before each test makes every test begin as a fresh
 * install.
 */
package com.talradex.tuntu.ui.splash

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import app.channel.ChannelConfig.dataStore
import app.home.viewmodel.IndexFragment
import app.member.pay.PaymentFragment
import app.util.BooleanPrefFlow
import app.welfare.charge.MoonCakeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.guide.GuideActivity
import com.talradex.tuntu.ui.home.NavHostFragment
import com.talradex.tuntu.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.ApiServerRule
import ui.my.MyFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * A getter rather than a stored value, so each use reads the DataStore through the current
     * MyApplication.context.
     */
    private val store get() = MyApplication.context.dataStore

    @Before
    fun freshInstall() = runBlocking<Unit> { store.edit { it.clear() } }

    private fun waitFor(what: String, done: () -> Boolean) = support.PaySupport.waitUntil(what, done)

    /** A button of the shown privacy dialog, once its click listener is set. */
    private fun dialogButton(id: Int): View? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id)?.takeIf { it.hasOnClickListeners() }

    /**
     * The splash starts its next screen asynchronously, so this polls, and each read of
     * nextStartedActivity consumes the intent it returns.
     */
    private fun nextScreen(from: SplashActivity): Intent {
        var next: Intent? = null
        waitFor("the next screen") { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun firstStartAcceptsPrivacyShowsGuideThenMainWithFiveTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the privacy dialog") { dialogButton(R.id.tv_agree) != null }
        dialogButton(R.id.tv_agree)!!.performClick()

        val guideIntent = nextScreen(splash)
        assertEquals(GuideActivity::class.java.name, guideIntent.component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue(MyApplication.isReady)
        assertTrue(runBlocking { BooleanPrefFlow(store.data, "data_store_is_first_open").first() })
        // Accepting the dialog also sends an app-start log to the server; it arrives
        // asynchronously, hence the wait.
        waitFor("the app start log") { api.server().logs("app-start").isNotEmpty() }

        val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().get()
        val start = guide.findViewById<View>(R.id.btn_start)
        // The start button is not shown on the first page. The pager is moved to index 2 and the
        // main looper is idled, so the page-change handling runs before the click.
        assertFalse(start.isShown)
        guide.findViewById<ViewPager>(R.id.vp).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        start.performClick()
        val mainIntent = shadowOf(guide).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        assertTrue(runBlocking { BooleanPrefFlow(store.data, "data_store_is_guide").first() })

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        val tabs = listOf(IndexFragment::class.java, NavHostFragment::class.java, MoonCakeFragment::class.java,
            PaymentFragment::class.java, MyFragment::class.java)
        assertEquals(tabs.size, nav.menu.size())
        // Selects each menu item in turn and checks that exactly one BaseFragment is added and not
        // hidden, and that it is the class listed at the same index.
        tabs.forEachIndexed { i, tab ->
            nav.selectedItemId = nav.menu.getItem(i).itemId
            shadowOf(Looper.getMainLooper()).idle()
            val shown = main.supportFragmentManager.fragments.filter { it is BaseFragment && it.isAdded && !it.isHidden }
            assertEquals(listOf(tab), shown.map { it.javaClass })
        }
    }

    @Test
    fun refusingPrivacyEndsTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the privacy dialog") { dialogButton(R.id.tv_disagree) != null }
        dialogButton(R.id.tv_disagree)!!.performClick()
        // Lets up to five seconds of delayed work after the refusal run before the results are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        // After a refusal the first-open flag does not read true.
        assertFalse(runBlocking { BooleanPrefFlow(store.data, "data_store_is_first_open").first() })
    }

    @Test
    fun secondStartGoesStraightToMain() {
        // Seeds both flags as a returning user would have them, before the splash is built.
        runBlocking {
            store.edit {
                it[booleanPreferencesKey("data_store_is_first_open")] = true
                it[booleanPreferencesKey("data_store_is_guide")] = true
            }
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(MainActivity::class.java.name, nextScreen(splash).component!!.className)
        // No dialog was created at all during this start.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(splash.isFinishing)
    }
}
