/*
 * Robolectric tests of the app's WebView screens, reading through the WebView shadow the URL each
 * screen loaded and the JavaScript interface it registered under "android". CommonH5Activity puts
 * https before the given address and appends the login token, version, channel, OS type, app type
 * and login state as query parameters. The task page loads its URL as given, while the welfare and
 * message pages build their own paths and add the token. The message page sends links out through
 * ACTION_VIEW and stays open when no app takes the link. A long press on an image in the common
 * page saves it, confirmed by a toast.
 */
package com.talradex.tuntu.ui.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.channel.ChannelConfig
import app.web.JsBridge
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.message.MessageDetailActivity
import com.talradex.tuntu.ui.welfare.TaskListActivity
import com.talradex.tuntu.ui.welfare.WelfareDetailedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import support.ApiServerRule
import support.PaySupport.signIn
import support.PaySupport.waitUntil

/** The web pages: the URL each builds, the bridge each page gets, and saving a pressed image. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @get:Rule
    val api = ApiServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Sets the class on whatever intent is passed, so callers supply only the extras; the default
     * is an empty intent for that class.
     */
    private fun <T : BaseActivity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get()

    @Test
    fun commonPageCarriesTheLoginAndDeviceAndSavesAPressedImage() {
        signIn(api.server(), "13800000041")
        val page = open(CommonH5Activity::class.java, Intent().putExtra("url", "portal.example/views/notice").putExtra("supportSave", true))
        val web = page.findViewById<WebView>(R.id.web_view)
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("https://portal.example/views/notice", url.scheme + "://" + url.host + url.path)
        assertEquals(User.getLoginToken(), url.getQueryParameter("tk"))
        assertEquals("1.0.0", url.getQueryParameter("version"))
        assertEquals(ChannelConfig.channelName, url.getQueryParameter("channel"))
        assertEquals("1", url.getQueryParameter("os_type"))
        assertEquals("5", url.getQueryParameter("app-type"))
        // When signed in, the page marks the login state with the literal value "logined".
        assertEquals("logined", url.getQueryParameter("logined"))
        assertTrue(shadowOf(web).getJavascriptInterface("android") is JsBridge)

        // The image URL points at the test API server.
        val picture = api.server().baseUrl() + "static/img/notice.png"
        // The hit test result is what tells the long-press handling that an image was pressed, and
        // where it lives.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, picture))
        // a long press on the image; Robolectric's WebView does not hand performLongClick to the listener, so it is called
        // as the press would call it
        shadowOf(web).onLongClickListener.onLongClick(web)
        waitUntil("the saved message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string._save_success) }
    }

    @Test
    fun taskWelfareAndMessagePagesLoadTheirAddressesWithTheBridge() {
        signIn(api.server(), "13800000042")
        val token = User.getLoginToken()

        val tasks = open(TaskListActivity::class.java, Intent().putExtra("url", "https://portal.example/views/tasks"))
        val tasksWeb = tasks.findViewById<WebView>(R.id.web_view)
        // The task page loads the url extra unchanged, scheme included.
        assertEquals("https://portal.example/views/tasks", shadowOf(tasksWeb).lastLoadedUrl)
        assertTrue(shadowOf(tasksWeb).getJavascriptInterface("android") is JsBridge)

        val welfare = open(WelfareDetailedActivity::class.java)
        val welfareWeb = welfare.findViewById<WebView>(R.id.web_view)
        val welfareUrl = Uri.parse(shadowOf(welfareWeb).lastLoadedUrl)
        // Only the welfare path and the token are checked, not the host.
        assertEquals("/views/welfare/details", welfareUrl.path)
        assertEquals(token, welfareUrl.getQueryParameter("tk"))
        assertTrue(shadowOf(welfareWeb).getJavascriptInterface("android") is JsBridge)

        val message = open(MessageDetailActivity::class.java, Intent().putExtra("id", "12").putExtra("title", "Notice"))
        val messageWeb = message.findViewById<WebView>(R.id.webView)
        val messageUrl = Uri.parse(shadowOf(messageWeb).lastLoadedUrl)
        assertEquals("/views/h5/message/detail", messageUrl.path)
        assertEquals("12", messageUrl.getQueryParameter("id"))
        assertEquals(token, messageUrl.getQueryParameter("tk"))
        // a link in the message opens outside the app
        assertTrue(shadowOf(messageWeb).webViewClient.shouldOverrideUrlLoading(messageWeb, "https://portal.example/more"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(message).nextStartedActivity.action)
    }

    @Test
    fun aMessageLinkNoAppHandlesLeavesTheMessageOpen() {
        signIn(api.server(), "13800000043")
        val message = open(MessageDetailActivity::class.java, Intent().putExtra("id", "12").putExtra("title", "Notice"))
        val messageWeb = message.findViewById<WebView>(R.id.webView)
        // the device has no app for this link, as the system answers it
        shadowOf(app).checkActivities(true)
        // The link is still reported as handled, and the failed start leaves the message screen
        // open.
        assertTrue(shadowOf(messageWeb).webViewClient.shouldOverrideUrlLoading(messageWeb, "content://nobody.example/x"))
        assertFalse(message.isFinishing)
    }
}
