/*
 * Drives the language picker under Robolectric from an empty store to a stored English choice.
 * With nothing stored, the first row shows the system language and carries the tick. Tapping the
 * second row starts MainActivity in a cleared task, finishes the picker and saves English in the
 * background. The test then rebuilds the main and login screens from that intent and checks that
 * their tab titles, buttons and search hint render in English.
 */
package com.talradex.tuntu.ui.language

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.currentLocale
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AccountSupport.freshInstall
import support.PaySupport.waitUntil
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {

    // the store outlives the test: later tests run in the system language again
    @After
    fun followTheSystemAgain() = freshInstall()

    @Test
    fun choosingEnglishStoresItAndTheRestartedScreensShowEnglish() {
        // nothing stored yet: the list follows the system language (Chinese here, robolectric.properties)
        val screen = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.rv_language)
        // Rows are bound after layout, so the test waits for position 1 before indexing rows 0 and
        // 1. Without the wait, findViewHolderForAdapterPosition can return null and the !! would
        // throw.
        waitUntil("both languages") { rv.findViewHolderForAdapterPosition(1) != null }
        assertEquals("简体中文", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_language).text.toString())
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_done).visibility)
        val english = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.GONE, english.findViewById<View>(R.id.iv_done).visibility)

        english.performClick()
        val main = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // This compares the whole flags value, so any extra flag added to the restart intent fails
        // here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        assertTrue(screen.isFinishing)
        // The choice is saved off the main thread, and currentLocale is a suspend call, so the
        // test polls it through runBlocking until it reads English.
        waitUntil("the stored language") { runBlocking { currentLocale() } == Locale.ENGLISH }
        // the restarted main screen: its tabs, the speed tab, the Me tab; then the login screen
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        val nav = home.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(listOf("Home", "Speed", "Rewards", "Membership", "Me"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        assertEquals("Search games", home.findViewById<TextView>(R.id.tv_search).text.toString())
        nav.selectedItemId = R.id.navigation_notifications
        // Idling the main looper lets the tab switch and its fragment show before the upgrade
        // button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Upgrade to Enterprise", home.findViewById<TextView>(R.id.btn_upgrade_enterprise).text.toString())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("Log in", login.findViewById<TextView>(R.id.btn_login).text.toString())
    }
}
