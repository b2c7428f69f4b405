/*
 * Tests the search overlay opened from the speed tab's search entry. It covers hot tags from
 * today's hot apps, searching as the query changes, adding a found app, the upload prompt when
 * nothing matches, and a search whose request fails while the server is stopped. openSearch is the
 * shared entry point. Each test signs in its own member, builds the main activity and works on the
 * resumed SearchAppFragment. Expected results are fetched through the app's own ApiService from
 * the same server.
 */
package app.search

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import com.google.android.material.internal.FlowLayout
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.home.NavHostFragment
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.ui.my.uploadapp.UpLoadAppActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiServer
import support.ApiServerRule
import support.HomeSupport
import support.HomeSupport.mainActivity
import support.HomeSupport.rows
import support.HomeSupport.tapAdd
import support.PaySupport.signIn
import support.PaySupport.waitUntil

/** The search overlay, opened from the speed tab's search entry, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchAppFragmentTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun freshInstall() = HomeSupport.freshInstall()

    @After
    fun close() = HomeSupport.close()

    /**
     * Clicks the search entry on tab 1 and waits until the fragment manager holds a resumed
     * SearchAppFragment. The wait lambda stores that fragment in search so it can be returned once
     * found.
     */
    private fun openSearch(main: MainActivity): SearchAppFragment {
        main.tabs[1].second.requireView().findViewById<View>(R.id.tv_search).performClick()
        var search: SearchAppFragment? = null
        waitUntil("the search overlay") {
            search = main.supportFragmentManager.fragments.filterIsInstance<SearchAppFragment>().firstOrNull { it.isResumed }
            search != null
        }
        return search!!
    }

    @Test
    fun hotTagsLiveSearchAndPickingAResultMovesToTheSpeedTab() {
        signIn(api.server(), "13800000121")
        val main = mainActivity()
        val search = openSearch(main)
        // today's hot apps as tags
        val hot = runBlocking { ApiService.holder.api.getTodayHotApps().data!! }.map { it.name }
        // The tag count must equal the number of hot apps, and the first tag must show the first
        // app's name, so the order of the list is kept.
        waitUntil("the hot tags") { (search.view?.findViewById<FlowLayout>(R.id.flowlayout)?.childCount ?: 0) == hot.size }
        assertEquals(hot[0], (search.requireView().findViewById<FlowLayout>(R.id.flowlayout).getChildAt(0) as TextView).text.toString())

        // typing searches as the user types
        search.requireView().findViewById<SearchView>(R.id.v_search).setQuery("arena", false)
        val list = rows("the search results") { search.view?.findViewById<RecyclerView>(R.id.rv_state) }
        val found = search.adapter.getApps()
        assertEquals(listOf("Game Arena"), found.map { it.name })

        tapAdd(list)
        val speed = main.tabs[1].second as NavHostFragment
        waitUntil("the speed tab with the app") { speed.app?.id == found[0].id }
        // After the add, the overlay is removed from the fragment manager, not merely hidden.
        waitUntil("the overlay to close") { main.supportFragmentManager.fragments.none { it is SearchAppFragment } }
        assertTrue(runBlocking { ApiService.holder.api.getUserApps().data!! }.any { it.id == found[0].id })
    }

    @Test
    fun emptySearchShowsTheUploadPrompt() {
        signIn(api.server(), "13800000122")
        val main = mainActivity()
        val search = openSearch(main)
        // No app matches this query, so the overlay's bt_fail button is expected to appear and to
        // open UpLoadAppActivity when clicked.
        search.requireView().findViewById<SearchView>(R.id.v_search).setQuery("no such app", false)
        var upload: View? = null
        waitUntil("the upload prompt") {
            upload = search.view?.findViewById<View>(R.id.bt_fail)
            // isShown is true only when the view and every one of its parents are visible.
            upload?.isShown == true
        }
        upload!!.performClick()
        assertEquals(UpLoadAppActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** A live search whose request fails (the stand-in gone) does not crash the app, and the next search still runs. */
    @Test
    fun aFailedLiveSearchDoesNotCrashAndLaterSearchesWork() {
        signIn(api.server(), "13800000123")
        val main = mainActivity()
        val search = openSearch(main)
        // The port is kept so that the server can start again on the address the app's client
        // already uses.
        val port = api.server().port()
        val searchView = search.requireView().findViewById<SearchView>(R.id.v_search)
        // an uncaught exception is recorded here instead of ending the process
        val crashes = mutableListOf<Throwable>()
        // The previous handler is kept here and restored in finally, so later tests get the usual
        // behaviour for uncaught exceptions.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            api.server().stop()
            searchView.setQuery("arena", false)
            // There is no visible state to wait for, so two seconds simply pass inside waitUntil.
            // This gives the failing request time to end before crashes is checked.
            val end = System.currentTimeMillis() + 2_000
            waitUntil("the failed request") { System.currentTimeMillis() > end }
            assertEquals(emptyList<Throwable>(), crashes)
            assertTrue(search.isResumed)

            // A new server starts on the old port and is stopped in finally, whatever the
            // assertions do.
            val again = ApiServer.start(port)
            try {
                // The query differs from the failed "arena", so the list shown must come from a
                // search made after the failure.
                searchView.setQuery("game arena", false)
                rows("the search results") { search.view?.findViewById<RecyclerView>(R.id.rv_state) }
                assertEquals(listOf("Game Arena"), search.adapter.getApps().map { it.name })
            } finally {
                again.stop()
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
