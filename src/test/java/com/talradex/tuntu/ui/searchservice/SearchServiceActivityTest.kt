/*
 * Robolectric tests of the app search screen, which is started with the member's bought packages,
 * an app limit and the ids already checked. Each test seeds the stored search history, then
 * searches from the keyboard's search action. It checks the result rows, the history tags and the
 * history set saved under historyKey. The first test also picks a result and confirms, which pairs
 * the device. It then checks the auth code id on the server and in the stored user, and the apps
 * posted per package.
 */
package com.talradex.tuntu.ui.searchservice

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.internal.FlowLayout
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.ApiServerRule
import support.AppsSupport
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class SearchServiceActivityTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Key of the stored string set that holds the search history; AppsSupport reads and writes it
     * directly.
     */
    private val historyKey = "data_store_search_history_record"

    /** Started as the add-app-service screen starts it: its bought packages, the app limit, the ids checked there. */
    @Test
    fun searchesSelectsAndConfirmsPairingTheDevice() {
        // Packages 1 and 3 are the ones whose apps later appear as the keys of the posted map.
        AppsSupport.memberWithPackages(api.server(), "13800000111", 1, 3)
        AppsSupport.storeSet(historyKey, setOf("Video"))
        // Only the bought packages are passed to the screen.
        val bought = AppsSupport.packages().filter { it.is_bought == "1" }
        val start = Intent(RuntimeEnvironment.getApplication(), SearchServiceActivity::class.java)
            .putExtra("packList", ArrayList(bought)).putExtra("maxNum", 10).putExtra("selectIndices", intArrayOf(4))
        val activity = Robolectric.buildActivity(SearchServiceActivity::class.java, start).setup().get()
        // the stored history shows as tags; the count starts at the ids passed in
        val tags = activity.findViewById<FlowLayout>(R.id.flowlayout)
        assertEquals(1, tags.childCount)
        assertEquals("Video", (tags.getChildAt(0) as TextView).text.toString())
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_can_num).text.toString())

        // search "s" from the keyboard: the matching apps of the packages, the term added to the history
        val search = activity.findViewById<EditText>(R.id.et_search)
        search.setText("s")
        // The search runs from the keyboard's search action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val rv = activity.findViewById<RecyclerView>(R.id.rv_app_list)
        waitUntil("the results") { rv.findViewHolderForAdapterPosition(0) != null }
        val names = (0 until rv.adapter!!.itemCount).map { (rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_app_name)).text.toString() }
        // Three apps of the bought packages match "s", shown in this order.
        assertEquals(listOf("Music Box", "Live Sports", "Photo Share"), names)
        // The history tags are hidden while results are shown.
        assertEquals(View.GONE, tags.visibility)
        // The term is saved after the search, so the stored set is polled until "s" joins "Video".
        waitUntil("the history saved") { AppsSupport.storedSet(historyKey) == setOf("Video", "s") }

        // pick "Music Box" and confirm: no auth code yet, so the device is paired and its id kept
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking "Music Box" raises the count from 1 to 2.
        assertEquals("2", activity.findViewById<TextView>(R.id.tv_can_num).text.toString())
        // Registered before the confirm click so the post it causes is caught, and unregistered in
        // finally even if an assertion fails.
        val posted = AppsSupport.Posted().register()
        try {
            activity.findViewById<View>(R.id.bt_goto_speed).performClick()
            waitUntil("the screen to close") { activity.isFinishing }
            val paired = api.server().userInfo("13800000111")!!["auth_code_id"]
            assertTrue(paired != null)
            // The id the server gave the device is also saved in the stored user, which happens
            // after the screen closes.
            waitUntil("the auth code saved") { User.getUser().authCodeId == paired }
            // Apps are grouped by package: the picked app 2 under package 1 and the preselected
            // app 4 under package 3.
            assertEquals(mapOf(1 to listOf(2), 3 to listOf(4)), posted.lastApps())
        } finally {
            posted.unregister()
        }
    }

    /** "s" then "zzz" in one visit: no rows for the miss, both terms kept as tags and stored, also on reopening. */
    @Test
    fun aMissShowsNoRowsAndEverySearchStaysInTheHistory() {
        AppsSupport.memberWithPackages(api.server(), "13800000112", 1, 3)
        // A null set clears the stored history, so only this visit's terms are expected.
        AppsSupport.storeSet(historyKey, null)
        val bought = AppsSupport.packages().filter { it.is_bought == "1" }
        val start = Intent(RuntimeEnvironment.getApplication(), SearchServiceActivity::class.java)
            .putExtra("packList", ArrayList(bought)).putExtra("maxNum", 10)
        val activity = Robolectric.buildActivity(SearchServiceActivity::class.java, start).setup().get()
        val search = activity.findViewById<EditText>(R.id.et_search)
        val rv = activity.findViewById<RecyclerView>(R.id.rv_app_list)
        search.setText("s")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the results") { rv.findViewHolderForAdapterPosition(0) != null }
        search.setText("zzz")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // "zzz" matches no app, so the rows left from "s" must be cleared.
        waitUntil("the rows gone") { rv.childCount == 0 }
        assertEquals(0, rv.adapter!!.itemCount)
        val tags = activity.findViewById<FlowLayout>(R.id.flowlayout)
        // The tags keep the order of the searches.
        assertEquals(listOf("s", "zzz"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
        waitUntil("both saved") { AppsSupport.storedSet(historyKey) == setOf("s", "zzz") }

        // A new screen built with the same intent reads the stored set and shows both terms.
        val again = Robolectric.buildActivity(SearchServiceActivity::class.java, start).setup().get()
        assertEquals(2, again.findViewById<FlowLayout>(R.id.flowlayout).childCount)
    }

    /** A blank search shows the history again, adds no blank tag to it and stores nothing for it. */
    @Test
    fun aBlankSearchAddsNothingToTheHistory() {
        AppsSupport.memberWithPackages(api.server(), "13800000113", 1, 3)
        AppsSupport.storeSet(historyKey, setOf("Video"))
        val bought = AppsSupport.packages().filter { it.is_bought == "1" }
        val start = Intent(RuntimeEnvironment.getApplication(), SearchServiceActivity::class.java)
            .putExtra("packList", ArrayList(bought)).putExtra("maxNum", 10)
        val activity = Robolectric.buildActivity(SearchServiceActivity::class.java, start).setup().get()
        val search = activity.findViewById<EditText>(R.id.et_search)
        search.setText("  ")
        // A search of spaces only is treated as blank.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val tags = activity.findViewById<FlowLayout>(R.id.flowlayout)
        // After the blank search the history is still shown, holding only the seeded tag.
        assertEquals(View.VISIBLE, tags.visibility)
        assertEquals(listOf("Video"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
        // a real search afterwards stores only the real terms
        search.setText("s")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the history saved") { AppsSupport.storedSet(historyKey)?.contains("s") == true }
        // Once "s" is saved the whole set is compared, so a stored blank entry would fail the
        // check.
        assertEquals(setOf("Video", "s"), AppsSupport.storedSet(historyKey))
    }
}
