package app.base

import android.os.Looper
import app.net.api.ApiException
import app.net.api.ApiService
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogout
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.ui.user.LogOffActivityOne
import com.talradex.tuntu.util.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response
import support.AccountSupport.freshInstall
import support.ApiServerRule
import support.PaySupport.waitUntil
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/** The error policy every launch({ ... }) of the app runs its failures through (LaunchCoroutine.run). */
@RunWith(RobolectricTestRunner::class)
class LaunchCoroutineTest {
    @get:Rule
    val api = ApiServerRule()

    private val logouts = CopyOnWriteArrayList<UserEventLogout>()
    private val handed = CopyOnWriteArrayList<Exception>()

    @Subscribe
    fun onLogout(e: UserEventLogout) {
        logouts += e
    }

    /** A screen in front, seen by the app's ActivityTracker (a per-process static, given this test's app). */
    private lateinit var screen: LogOffActivityOne
    private lateinit var shown: ActivityController<LogOffActivityOne>

    @Before
    fun loggedInScreen() {
        freshInstall()
        LoginActivity.isShowing = false
        val app = RuntimeEnvironment.getApplication()
        ActivityTracker.instanceRef = WeakReference(ActivityTracker().also { app.registerActivityLifecycleCallbacks(it) })
        EventBus.getDefault().register(this)
        runBlocking { User.setLoginToken("token-1") }
        shown = Robolectric.buildActivity(LogOffActivityOne::class.java).setup()
        screen = shown.get()
    }

    @After
    fun unregister() {
        EventBus.getDefault().unregister(this)
        // a login screen only asked for is never created, so its onDestroy never resets the flag
        LoginActivity.isShowing = false
    }

    @Test
    fun anExpiredLoginClearsItAndOpensTheLoginScreenOnceWhileItShows() {
        // the stored token is unknown to the stand-in: a member call answers HTTP 443
        launch({ ApiService.holder.api.getUserInfo("imei-1") }, { handed += it })
        waitUntil("the error handed on") { handed.size == 1 }
        waitUntil("the login cleared") { User.getLoginToken() == "" }
        assertEquals(443, (handed[0] as HttpException).code())
        val login = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)

        // an envelope with code 443 (ApiException) while the login screen is asked for: not again
        launch({ throw ApiException(443, "expired") }, { handed += it })
        waitUntil("the second error handed on") { handed.size == 2 }
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(1, logouts.size)

        // once the login screen has closed, the next expired login opens it again
        Robolectric.buildActivity(LoginActivity::class.java, login).setup().pause().stop().destroy()
        // the screen below comes to the front again
        shown.pause().resume()
        launch({ throw ApiException(443, "expired") }, { handed += it })
        waitUntil("the third error handed on") { handed.size == 3 }
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(2, logouts.size)
    }

    @Test
    fun anInvalidFieldShowsTheFirstFieldMessageOfTheServer() {
        // the SMS code request without a mobile: the stand-in answers HTTP 422, data.fields {mobile: [...]}
        launch({ ApiService.holder.api.getMobileCode(mapOf("type" to "1")) }, { handed += it })
        waitUntil("the field message") { ShadowToast.getTextOfLatestToast() == "The mobile field is required" }
        assertEquals(422, (handed.single() as HttpException).code())
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals("token-1", User.getLoginToken())
    }

    @Test
    fun aServerFaultPageOrAnEmptyRefusalStillReachesTheHandler() {
        // a gateway's HTML error page, and a 401 with no body at all
        val page = "<html><body>502 Bad Gateway</body></html>".toResponseBody("text/html".toMediaType())
        launch({ throw HttpException(Response.error<Any>(500, page)) }, { handed += it })
        launch({ throw HttpException(Response.error<Any>(401, "".toResponseBody(null))) }, { handed += it })
        waitUntil("both errors handed on") { handed.size == 2 }
        assertEquals(setOf(500, 401), handed.map { (it as HttpException).code() }.toSet())
        assertEquals("token-1", User.getLoginToken())
    }

    @Test
    fun anExpiredLoginWithNoScreenInFrontStillClearsIt() {
        // the only screen has closed, so the app has no current activity to open the login screen from
        shown.pause().stop().destroy()
        launch({ ApiService.holder.api.getUserInfo("imei-1") }, { handed += it })
        waitUntil("the error handed on") { handed.size == 1 }
        waitUntil("the login cleared") { User.getLoginToken() == "" }
        assertEquals(443, (handed[0] as HttpException).code())
    }
}
