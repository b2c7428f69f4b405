/*
 * Drives MainActivity under Robolectric to its mooncake tab and checks the WebView page that tab
 * loads, the reload after a login, how links from the page are handled, and the page's JavaScript
 * bridge. The test selects the bottom navigation item and then polls until the tab's fragment view
 * holds its WebView. It reads each loaded address back through the WebView shadow's lastLoadedUrl.
 * After that it signs in against the rule's server, posts UserEventLogin on the default EventBus,
 * and then calls the page's link handling and the bridge registered as "android".
 */
package app.welfare.charge

import android.net.Uri
import android.webkit.WebView
import app.channel.ChannelConfig
import app.util.DeviceManager
import app.web.JsBridge
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogin
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.ui.web.CommonH5Activity
import org.greenrobot.eventbus.EventBus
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
import kotlin.concurrent.thread

/** The mooncake tab of the main screen: its page, its links, its bridge. */
@RunWith(RobolectricTestRunner::class)
class MoonCakeFragmentTest {
    /**
     * JUnit applies the rule around the test; it supplies the API server that signIn talks to.
     */
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun showsThePageForTheUserOpensLinksAndAnswersThePage() {
        // setup() runs the activity through create, start and resume, so the bottom navigation and
        // main.tabs exist before a tab is selected.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_moon_cake
        // The tab's view is not there right after selection, so the test polls the third entry of
        // main.tabs until its web_view can be found.
        waitUntil("the mooncake tab") { main.tabs[2].second.view?.findViewById<WebView>(R.id.web_view) != null }
        val web = main.tabs[2].second.requireView().findViewById<WebView>(R.id.web_view)

        // Before any login the tk parameter is empty and logined reads "notlogined"; the other
        // parameters are the same before and after a login.
        var url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/views/activity/mooncake_list", url.path)
        assertEquals("", url.getQueryParameter("tk"))
        assertEquals("notlogined", url.getQueryParameter("logined"))
        assertEquals("1.0.0", url.getQueryParameter("version"))
        assertEquals(ChannelConfig.channelName, url.getQueryParameter("channel"))
        assertEquals("1", url.getQueryParameter("os_type"))
        assertEquals(DeviceManager.getImei(), url.getQueryParameter("imei"))
        assertEquals("5", url.getQueryParameter("app-type"))

        // logging in reloads the page for the member
        signIn(api.server(), "13800000061")
        // lastLoadedUrl is read again straight after post returns, so the reload for the member
        // must happen while the event is delivered.
        EventBus.getDefault().post(UserEventLogin())
        url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals(User.getLoginToken(), url.getQueryParameter("tk"))
        assertEquals("logined", url.getQueryParameter("logined"))

        // a link of the page opens in the common web page
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://app.example/views/activity/mooncake_detail?id=3"))
        // shouldOverrideUrlLoading returned true, so the WebView does not load the address itself;
        // the activity starts CommonH5Activity with the unchanged address in its "url" extra.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(CommonH5Activity::class.java.name, next.component!!.className)
        assertEquals("https://app.example/views/activity/mooncake_detail?id=3", next.getStringExtra("url"))

        // the page's "open_recharge" goes to the membership tab
        val bridge = shadowOf(web).getJavascriptInterface("android") as JsBridge
        // callApi runs off the test thread, and the wait needs both that thread to end and
        // selectedIndex to reach 3, the membership tab.
        val call = thread { bridge.callApi("1", "open_recharge", "") }
        waitUntil("the membership tab") { !call.isAlive && main.selectedIndex == 3 }
        assertEquals(R.id.navigation_dashboard, main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
    }
}
