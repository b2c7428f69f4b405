/*
 * Exercises the login screen against the local server that ApiServerRule provides. It covers
 * password login, refused input with the switch to SMS after the third wrong password, SMS login
 * through the captcha bridge, the agreement check before WeChat, and logout. Before each test,
 * freshInstall clears any login and Events is registered on the default EventBus; after each test
 * it is unregistered, so events from one test never land in the next test's list. Results arrive
 * asynchronously, so checks poll through PaySupport.waitUntil instead of asserting at once.
 */
package com.talradex.tuntu.ui.login

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogin
import com.talradex.tuntu.model.UserEventLogout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import support.AccountSupport.answerCaptcha
import support.AccountSupport.captchaBridge
import support.AccountSupport.tap
import support.AccountSupport.freshInstall
import support.ApiServerRule
import support.PaySupport
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Records every UserEventLogin and UserEventLogout that is posted. The list is copy-on-write
     * because the posting thread can add while the test thread reads it inside a wait.
     */
    class Events {
        val seen = CopyOnWriteArrayList<Any>()

        @Subscribe
        fun onLogin(e: UserEventLogin) {
            seen.add(e)
        }

        @Subscribe
        fun onLogout(e: UserEventLogout) {
            seen.add(e)
        }
    }

    private val events = Events()

    @Before
    fun loggedOut() {
        freshInstall()
        EventBus.getDefault().register(events)
    }

    @After
    fun unregister() {
        EventBus.getDefault().unregister(events)
    }

    private fun waitFor(what: () -> Boolean) = PaySupport.waitUntil("the login screen", what)

    /**
     * Returns a predicate rather than a result, so waitFor re-checks ShadowToast on every poll.
     */
    private fun toastIs(text: String) = { ShadowToast.showedToast(text) }

    private fun open(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Runs the work the screen posted during setup before the test looks up and fills its
        // views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Counts only POST entries for the login path. A result of 0 proves that refused input never
     * reached the server.
     */
    private fun loginRequests() = api.server().requestLog().count { it == "POST /api/app/members/login" }

    @Test
    fun passwordLoginStoresTheLoginAndClosesTheScreen() {
        api.server().addMember("13800000001", "secret1")
        val activity = open()
        activity.findViewById<EditText>(R.id.et_username).setText("13800000001")
        activity.findViewById<EditText>(R.id.et_password).setText("secret1")
        activity.findViewById<CheckBox>(R.id.cb_user_agreement).isChecked = true
        tap(activity, R.id.btn_login)

        // Both must hold: the screen closes and the login event is posted. The token and org id
        // checks below rely on this.
        waitFor { activity.isFinishing && events.seen.any { it is UserEventLogin } }
        assertTrue(User.getLoginToken().isNotEmpty())
        assertEquals("1", User.getOrgId())
    }

    @Test
    fun emptyFieldIsRefusedAndTheThirdWrongPasswordSwitchesToTheSmsTab() {
        api.server().addMember("13800000002", "secret2")
        val activity = open()
        val password = activity.findViewById<EditText>(R.id.et_password)
        activity.findViewById<EditText>(R.id.et_username).setText("13800000002")
        activity.findViewById<CheckBox>(R.id.cb_user_agreement).isChecked = true
        // The password is left empty, so the screen answers with the login_input_psd toast and
        // sends nothing, which is why the count is 0.
        tap(activity, R.id.btn_login)
        waitFor(toastIs(activity.getString(R.string.login_input_psd)))
        assertEquals(0, loginRequests())

        // The first two wrong passwords each clear the field and keep the ViewPager on page 0. The
        // toast log is reset each round so the previous identical toast cannot satisfy the wait.
        repeat(2) {
            ShadowToast.reset()
            password.setText("wrong")
            tap(activity, R.id.btn_login)
            waitFor(toastIs("Wrong mobile number or password"))
            assertEquals("", password.text.toString())
            assertEquals(0, activity.findViewById<ViewPager>(R.id.vp).currentItem)
        }
        // The third wrong password moves the ViewPager to page 1 and shows login_psd_fail, and no
        // token is stored.
        password.setText("wrong")
        tap(activity, R.id.btn_login)
        waitFor(toastIs(activity.getString(R.string.login_psd_fail)))
        assertEquals(1, activity.findViewById<ViewPager>(R.id.vp).currentItem)
        assertEquals("", User.getLoginToken())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun smsLoginThroughTheCaptchaRefusesAWrongCodeThenLogsIn() {
        api.server().addMember("13800000003", "secret3")
        val activity = open()
        // Page 1 holds the SMS form. The looper is idled so its views are attached before
        // findViewById.
        activity.findViewById<ViewPager>(R.id.vp).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.et_phone).setText("13800000003")
        // a captcha page that fails to load closes its dialog and says so
        tap(activity, R.id.tv_verify_code)
        // Makes the captcha page report a load error through the bridge, which closes the dialog
        // and raises the toast checked next.
        captchaBridge().callApi("1", "capcha_on_error", "{}")
        waitFor(toastIs("验证码加载失败 请重试"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        tap(activity, R.id.tv_verify_code)
        answerCaptcha()
        waitFor(toastIs(activity.getString(R.string.login_verify_send_phone)))
        // Reads the code the server issued for this phone; the !! fails the test if no code was
        // sent.
        val code = api.server().smsCode("13800000003", "2")!!

        activity.findViewById<CheckBox>(R.id.cb_user_agreement).isChecked = true
        // Picks a code that always differs from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        activity.findViewById<EditText>(R.id.et_verify_code).setText(if (code == "000000") "111111" else "000000")
        tap(activity, R.id.btn_login)
        waitFor(toastIs("The verification code is wrong or has expired"))
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.et_verify_code).setText(code)
        tap(activity, R.id.btn_login)
        waitFor { activity.isFinishing && User.getLoginToken().isNotEmpty() }
    }

    @Test
    fun weChatLoginNeedsTheAgreementAndReportsTheCancelledAuthorization() {
        val activity = open()
        tap(activity, R.id.iv_wx_chat)
        waitFor(toastIs(activity.getString(R.string.login_confirm_protocol)))

        activity.findViewById<CheckBox>(R.id.cb_user_agreement).isChecked = true
        Thread.sleep(900) // the WeChat button drops taps closer than 800 ms
        tap(activity, R.id.iv_wx_chat)
        // The cancelled authorization shows only as this log message, and no login request may
        // have gone out.
        waitFor { ShadowLog.getLogs().any { it.msg == "weixin auth cancel" } }
        assertEquals(0, loginRequests())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun logoutTellsTheServerAndClearsTheLogin() {
        PaySupport.signIn(api.server(), "13800000004")
        // With a stored login, launchLoginCheck ends in the server's logout GET, a UserEventLogout
        // and an empty token, as the three checks below require.
        LoginActivity.launchLoginCheck()
        waitFor { events.seen.any { it is UserEventLogout } }
        assertTrue(api.server().requestLog().any { it.startsWith("GET /api/app/users/logout") })
        assertEquals("", User.getLoginToken())
    }
}
