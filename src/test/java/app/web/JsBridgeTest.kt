/*
 * Tests JsBridge, the object a web page reaches as "android", by calling it as a page would. Each
 * call runs on a separate thread, either through callApi with an id, a method name and JSON
 * params, or through one of the bridge's direct methods. The answer to the page is read back from
 * the last URL loaded into the WebView, which is a javascript:androidCallbackMessage call. Side
 * effects are read from started activities, dialogs, the clipboard, toasts, log tags, EventBus
 * events, analytics records, log files and the server's request log. Each test builds its own
 * activity from a class and a url extra.
 */
package app.web

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import android.webkit.WebView
import app.channel.ChannelConfig
import app.base.ActivityTracker
import app.event.TypedPayload
import app.ui.CustomDialog
import app.util.DeviceManager
import com.bumptech.glide.Glide
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.ui.lottery.LotteryActivity
import com.talradex.tuntu.ui.web.CommonH5Activity
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import support.ApiServerRule
import support.PaySupport.signIn
import support.PaySupport.waitUntil
import java.io.File
import java.lang.ref.WeakReference
import java.net.ServerSocket
import kotlin.concurrent.thread

/** The page's calls into the bridge ("android") of a web page, answered as the bridge answers the page. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {
    @get:Rule
    val api = ApiServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Collects the type of each TypedPayload posted on EventBus. Tests that check events register
     * it before the bridge call and unregister it in finally.
     */
    class Events {
        val types = mutableListOf<String>()

        @Subscribe
        fun on(event: TypedPayload) {
            types += event.type
        }
    }

    /**
     * The bridge's share sheet goes to the activity the app's ActivityTracker saw resume. MyApplication registers the
     * tracker once per process (a static); tests share that static, so each test gives the tracker its own app.
     */
    @Before
    fun trackActivitiesOfThisApp() {
        // The tracker is kept alive by its registration on app; instanceRef holds it only weakly.
        ActivityTracker.instanceRef = WeakReference(ActivityTracker().also { app.registerActivityLifecycleCallbacks(it) })
    }

    private fun open(cls: Class<out BaseActivity>, url: String): BaseActivity =
        Robolectric.buildActivity(cls, Intent(app, cls).putExtra("url", url)).setup().get()

    private fun webOf(activity: BaseActivity) = activity.findViewById<WebView>(R.id.web_view)

    /**
     * Robolectric's shadow keeps the objects added with addJavascriptInterface by name; "android"
     * is the name the page uses.
     */
    private fun bridgeOf(web: WebView) = shadowOf(web).getJavascriptInterface("android") as JsBridge

    /** A call from the page: it arrives on the WebView's own thread, not the main one. */
    private fun fromPage(call: () -> Unit) {
        // The call runs on a new thread, and fromPage returns once that thread has ended. Work the
        // call hands off to other threads may still be pending, which is why several tests wait
        // again afterwards.
        val t = thread { call() }
        waitUntil("the bridge call") { !t.isAlive }
    }

    /** The answer for [id], as androidCallbackMessage(id, answer) was last loaded into the page. */
    private fun answerTo(web: WebView, id: String): String? {
        // Only the last loaded URL is visible, so an answer must be read before another load
        // replaces it. Example: for id 6 and javascript:androidCallbackMessage("6", {'code': 0}),
        // the prefix is removed and then the closing parenthesis, leaving {'code': 0}. A URL for
        // another id yields null.
        val url = shadowOf(web).lastLoadedUrl ?: return null
        val prefix = "javascript:androidCallbackMessage(\"$id\", "
        return if (url.startsWith(prefix)) url.removePrefix(prefix).removeSuffix(")") else null
    }

    private fun shareDialog(activity: BaseActivity): View {
        waitUntil("the share dialog") {
            // Waits for the newest CustomDialog whose view has a listener on ll_weixin, so the
            // sheet that is returned is ready to be clicked.
            activity.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().lastOrNull()?.customView?.findViewById<View>(R.id.ll_weixin)?.hasOnClickListeners() == true
        }
        return activity.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().last().customView!!
    }

    @Test
    fun machineInfoAnswersTheFieldsTheAppSends() {
        val web = webOf(open(CommonH5Activity::class.java, "https://portal.example/p"))
        fromPage { bridgeOf(web).callApi("7", "get_machine_info", "") }
        // The answer is JSON with code 0. Channel and imei are compared with what ChannelConfig
        // and DeviceManager give, and the other data fields with fixed values.
        val answer = JSONObject(answerTo(web, "7")!!)
        assertEquals(0, answer.getInt("code"))
        val data = answer.getJSONObject("data")
        assertEquals("1", data.getString("os-type"))
        assertEquals(ChannelConfig.channelName, data.getString("channel"))
        assertEquals("1.0.0", data.getString("version"))
        assertEquals("5", data.getString("app-type"))
        assertEquals(DeviceManager.getImei(), data.getString("imei"))
    }

    @Test
    fun userInfoIsTheStoredUserAndSignSuccessAsksForAFreshOne() {
        val user = signIn(api.server(), "13800000031")
        val web = webOf(open(CommonH5Activity::class.java, "https://portal.example/p"))
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            fromPage { bridgeOf(web).callApi("1", "get_user_info", "") }
            val answer = JSONObject(answerTo(web, "1")!!)
            assertEquals(0, answer.getInt("code"))
            // The answer's id and mobile match the user that signIn stored.
            assertEquals(user.id, answer.getJSONObject("data").getInt("id"))
            assertEquals("13800000031", answer.getJSONObject("data").getString("mobile"))

            fromPage { bridgeOf(web).callApi("2", "sign_success", "") }
            // sign_success posts exactly one event, of type updateuserinfoevent, and nothing else.
            assertEquals(listOf("updateuserinfoevent"), events.types)
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun openLoginOpensTheLoginScreen() {
        val activity = open(CommonH5Activity::class.java, "https://portal.example/p")
        fromPage { bridgeOf(webOf(activity)).callApi("3", "open_login", "") }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLotteryPageClosesItselfAndCountsTheAwardButton() {
        signIn(api.server(), "13800000032")
        // Recorded analytics are cleared first, so the check below sees only what the award button
        // records.
        MobclickAgent.clearRecordedForTest()
        val lottery = open(LotteryActivity::class.java, "https://portal.example/lottery")
        val web = lottery.findViewById<WebView>(R.id.wv_lottery)
        // LotteryActivity loads its url with the login token appended as the query parameter at.
        assertEquals("https://portal.example/lottery?at=" + User.getLoginToken(), shadowOf(web).lastLoadedUrl)
        fromPage { bridgeOf(web).getAward() }
        // getAward records an analytics entry whose text starts with "event lottery-button".
        assertTrue(MobclickAgent.getRecordedForTest().any { it.startsWith("event lottery-button") })
        fromPage { bridgeOf(web).closeLottery() }
        assertTrue(lottery.isFinishing)
    }

    @Test
    fun shareOffersCopyLinkWeChatAndCancel() {
        val activity = open(CommonH5Activity::class.java, "https://portal.example/p")
        // share is a direct bridge method, not a callApi name. Its sheet appears on the activity
        // the tracker saw resume.
        fromPage { bridgeOf(webOf(activity)).share("Title", "Desc", "https://portal.example/invite") }
        val sheet = shareDialog(activity)

        sheet.findViewById<View>(R.id.ll_copy_url).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy link puts the share link on the clipboard as the first clip item.
        assertEquals("https://portal.example/invite", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // the share stand-in answers "cancelled": the listener hears it, no reward is asked for
        ShadowLog.clear()
        sheet.findViewById<View>(R.id.ll_weixin).performClick()
        waitUntil("the share answer") { ShadowLog.getLogsForTag("tuntu").any { it.msg == "share cancel" } }
        // No request path containing share-reward reached the server after the cancelled share.
        assertFalse(api.server().requestLog().any { it.contains("share-reward") })

        sheet.findViewById<View>(R.id.tv_cancel).performClick()
        waitUntil("the sheet to close") { activity.supportFragmentManager.fragments.none { it is CustomDialog } }
    }

    @Test
    fun openInviteSharesThePagesInvitation() {
        val activity = open(CommonH5Activity::class.java, "https://portal.example/p")
        // open_invite takes title, desc, link, logo and type as JSON. The link becomes
        // activity.shareInfo.link, and copy link then puts it on the clipboard.
        val params = JSONObject().put("title", "Join").put("desc", "Free days").put("link", "https://portal.example/r?c=AB")
            .put("logo", "https://portal.example/logo.png").put("type", "1").toString()
        fromPage { bridgeOf(webOf(activity)).callApi("4", "open_invite", params) }
        assertEquals("https://portal.example/r?c=AB", activity.shareInfo.link)
        shareDialog(activity).findViewById<View>(R.id.ll_copy_url).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://portal.example/r?c=AB", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun rewardAdWithNoAdToShowGrantsNothing() {
        signIn(api.server(), "13800000033")
        val activity = open(CommonH5Activity::class.java, "https://portal.example/p")
        val web = webOf(activity)
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            fromPage { bridgeOf(web).callApi("5", "open_reward_ad", "") }
            // The dialog is taken right after the call. It must no longer be showing once the
            // no-ad toast appears.
            val loading = ShadowDialog.getLatestDialog()
            waitUntil("the no-ad message") {
                ShadowToast.getTextOfLatestToast() == app.getString(R.string.cannot_get_ad_reward_code_error)
            }
            assertFalse(loading.isShowing)
            assertTrue(events.types.isEmpty())
            // No event is posted and no ad_play_complete answer is loaded into the page.
            assertFalse(shadowOf(web).lastLoadedUrl.orEmpty().contains("ad_play_complete"))
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun savePictureSavesToTheAlbumAndAnswersThePage() {
        val activity = open(CommonH5Activity::class.java, "https://portal.example/p")
        val web = webOf(activity)
        // The picture is served by the test's API server, so the download can succeed.
        val params = JSONObject().put("picture_url", api.server().baseUrl() + "static/img/poster.png").toString()
        fromPage { bridgeOf(web).callApi("6", "save_picture", params) }
        waitUntil("the page's answer") { answerTo(web, "6") != null }
        // The answer is the literal text {'code': 0} with single quotes. It is compared as a
        // string, not parsed as JSON.
        assertEquals("{'code': 0}", answerTo(web, "6"))
        assertEquals(app.getString(R.string._save_success), ShadowToast.getTextOfLatestToast())

        // the same picture again, now in the album: the page is answered too
        var saved: File? = null
        // Downloads the same picture through Glide to get its cached file. A copy named after that
        // file, with a .png extension, is written to the Pictures directory, after which the
        // bridge answers with the album-exists toast.
        fromPage { saved = Glide.with(app).downloadOnly().load(JSONObject(params).getString("picture_url")).submit().get() }
        val album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        File(album, saved!!.name.substringBeforeLast(".") + ".png").writeBytes(saved!!.readBytes())
        fromPage { bridgeOf(web).callApi("9", "save_picture", params) }
        waitUntil("the page's second answer") { answerTo(web, "9") != null }
        assertEquals("{'code': 0}", answerTo(web, "9"))
        assertEquals(app.getString(R.string._album_exists), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savePictureFromAnUnreachableUrlLogsTheErrorAndLeavesThePageUnanswered() {
        // Opens and closes a socket on a free port, so nothing is listening there and the download
        // fails.
        val port = ServerSocket(0).use { it.localPort }
        val activity = open(CommonH5Activity::class.java, "https://portal.example/p")
        val web = webOf(activity)
        val logs = File(app.getExternalFilesDir("callApi")!!.absolutePath)
        // Earlier log files are deleted so that exactly one file, written for this call, is
        // expected.
        logs.listFiles()?.forEach { it.delete() }
        val params = JSONObject().put("picture_url", "http://127.0.0.1:$port/none.png").toString()
        fromPage { bridgeOf(web).callApi("8", "save_picture", params) }
        // The check runs as soon as the call thread ends: no answer for id 8 has been loaded into
        // the page by then.
        assertNull(answerTo(web, "8"))
        // The failure is written to a single file in the callApi external files directory, and the
        // text of that file names ExecutionException.
        assertTrue(logs.listFiles()!!.single().readText().contains("ExecutionException"))
    }
}
