/*
 * Tests registration from the login screen with an SMS code. The test opens the register screen
 * from the login screen's button and requests a code, answering the captcha. It reads the code the
 * server issued and first submits a wrong one, which is refused. Submitting the right code then
 * registers and logs in the member, and the register and login screens both close.
 */
package com.talradex.tuntu.ui.register

import android.widget.CheckBox
import android.widget.EditText
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.AccountSupport.answerCaptcha
import support.AccountSupport.tap
import support.AccountSupport.freshInstall
import support.ApiServerRule
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class NewRegisterActivityTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun loggedOut() {
        freshInstall()
    }

    @Test
    fun registerWithTheSmsCodeRefusesAWrongCodeThenLogsInAndClosesBothScreens() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(login, R.id.bt_register)
        // The register screen is built from this intent, as the login screen started it.
        val started = shadowOf(login).nextStartedActivity
        assertEquals(NewRegisterActivity::class.java.name, started.component!!.className)
        val register = Robolectric.buildActivity(NewRegisterActivity::class.java, started).setup().get()

        register.findViewById<EditText>(R.id.et_phone).setText("13900000001")
        tap(register, R.id.tv_verify_code)
        answerCaptcha()
        waitUntil("code sent") { ShadowToast.showedToast(register.getString(R.string.login_verify_send_phone)) }
        // The server records the code it sent for this number, so the test can enter it without an
        // SMS.
        val code = api.server().smsCode("13900000001", "1")!!

        register.findViewById<EditText>(R.id.et_psd).setText("pass-123")
        register.findViewById<CheckBox>(R.id.cb_user_agreement).isChecked = true
        // Whichever six-digit string differs from the issued code is chosen, so the first attempt
        // is wrong even if the server sent "000000".
        register.findViewById<EditText>(R.id.et_verify_code).setText(if (code == "000000") "111111" else "000000")
        tap(register, R.id.bt_register)
        // The refusal leaves the register screen open for a second try.
        waitUntil("refused") { ShadowToast.showedToast(register.getString(R.string.register_fail)) }
        assertFalse(register.isFinishing)

        register.findViewById<EditText>(R.id.et_verify_code).setText(code)
        tap(register, R.id.bt_register)
        // Both screens must finish, so a successful registration also closes the login screen that
        // started it.
        waitUntil("registered and logged in") { register.isFinishing && login.isFinishing }
        assertNotNull(api.server().userInfo("13900000001"))
        // The member now exists on the server and a login token is stored on the device.
        assertTrue(User.getLoginToken().isNotEmpty())
    }
}
