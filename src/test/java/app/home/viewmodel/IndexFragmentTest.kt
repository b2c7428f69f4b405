/*
 * Drives the index tab of the main screen end to end against the server from ApiServerRule: sign
 * in, wait for the four package tabs, open the list banner, pull to refresh, add the first app of
 * the shown page, then open search. Every step waits with waitUntil, because the tab fills in only
 * after its requests return. All steps share one activity and one IndexFragment, so their order
 * matters. Adding an app switches the screen to the speed tab (index 1), so the test selects tab 0
 * again before it clicks the search entry.
 */
package app.home.viewmodel

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.net.api.ApiService
import app.search.SearchAppFragment
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.home.NavHostFragment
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
import support.ApiServerRule
import support.HomeSupport
import support.HomeSupport.mainActivity
import support.HomeSupport.rows
import support.HomeSupport.tapAdd
import support.PaySupport.signIn
import support.PaySupport.waitUntil

/** The index tab against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class IndexFragmentTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun freshInstall() = HomeSupport.freshInstall()

    @After
    fun close() = HomeSupport.close()

    @Test
    fun packagesAsTabsBannerByTypeRefreshAndPickingAnAppMovesToTheSpeedTab() {
        signIn(api.server(), "13800000111")
        val main = mainActivity()
        main.selectTab(0)
        val index = main.tabs[0].second as IndexFragment
        waitUntil("the index tab") { index.isResumed }
        val tabs = index.requireView().findViewById<TabLayout>(R.id.tabLayout)
        waitUntil("the package tabs") { tabs.tabCount == 4 }
        assertEquals(listOf("Entertainment", "Games", "Social", "Work"), index.pages!!.map { it.packageBean!!.name })

        // the list banner opens by its type (2: the browser)
        waitUntil("the list banner") { index.adItem?.place_position == "mobile_list.banner" }
        index.requireView().findViewById<View>(R.id.iv_ad).performClick()
        // nextStartedActivity hands back the latest intent the activity started. An ACTION_VIEW
        // intent whose data is the banner's url shows that the banner opened its link outside the
        // app.
        val open = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(index.adItem!!.url, open.dataString)

        // pull to refresh reloads the packages
        val before = api.server().requestLog().count { it == "GET /api/app/v2/apps" }
        index.requireView().findViewById<SmartRefreshLayout>(R.id.rl).autoRefresh()
        waitUntil("the reload") { api.server().requestLog().count { it == "GET /api/app/v2/apps" } > before }

        // picking the first app of the shown page adds it and shows it on the speed tab
        val page = index.pages!![index.requireView().findViewById<ViewPager>(R.id.vp).currentItem]
        val list = rows("the package page") { page.view?.findViewById<RecyclerView>(R.id.rv) }
        val app = page.apps[0]
        // The test expects tapAdd to add page.apps[0]. That id is then looked for both on the
        // speed tab and in the server's list of user apps.
        tapAdd(list)
        val speed = main.tabs[1].second as NavHostFragment
        waitUntil("the speed tab with the app") { main.selectedIndex == 1 && speed.app?.id == app.id }
        // The user's apps are read back from the server through the app's own ApiService. This
        // checks that the add was stored, not only shown.
        assertTrue(runBlocking { ApiService.holder.api.getUserApps().data!! }.any { it.id == app.id })

        // the search entry opens the search overlay
        main.selectTab(0)
        index.requireView().findViewById<View>(R.id.tv_search).performClick()
        waitUntil("the search overlay") { main.supportFragmentManager.fragments.any { it is SearchAppFragment } }
    }
}
