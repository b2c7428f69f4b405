/*
 * Robolectric test of changing the password of a signed-in member. The screen shows the member's
 * phone masked and sends an SMS code. It then refuses empty fields, two different passwords
 * (clearing both fields) and a wrong code, before accepting the right one. Success clears the
 * login token, starts MainActivity and LoginActivity, and finishes the screen. A final direct API
 * login with the new password, encrypted by PasswordEncryptor, shows that the server stored it,
 * and changeRequests tells which refusals reached the server.
 */
package com.talradex.tuntu.ui.user

import android.widget.EditText
import android.widget.TextView
import app.net.api.ApiService
import app.util.PasswordEncryptor
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.AccountSupport.tap
import support.AccountSupport.freshInstall
import support.ApiServerRule
import support.PaySupport

@RunWith(RobolectricTestRunner::class)
class ResetPsdActivityTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun fresh() = freshInstall()

    private fun waitFor(what: String, condition: () -> Boolean) = PaySupport.waitUntil(what, condition)

    private fun toastIs(text: String) = { ShadowToast.showedToast(text) }

    /**
     * Counts only request-log entries that are exactly a POST to the change-pwd path.
     */
    private fun changeRequests() = api.server().requestLog().count { it == "POST /api/app/members/change-pwd" }

    @Test
    fun changePasswordChecksTheFieldsAndTheCodeThenClearsTheLoginAndOpensMainAndLogin() {
        PaySupport.signIn(api.server(), "13600000001")
        val activity = Robolectric.buildActivity(ResetPsdActivity::class.java).setup().get()
        // The phone 13600000001 must be shown as "+86 136****0001": the first three and last four
        // digits stay, and the four in between are starred.
        waitFor("the masked phone") { activity.findViewById<TextView>(R.id.tv_phone).text.toString() == "+86 136****0001" }

        tap(activity, R.id.tv_get_phone_verify_code)
        waitFor("code sent", toastIs(activity.getString(R.string.login_verify_send_phone)))
        val code = api.server().smsCode("13600000001", "5")!!

        val password = activity.findViewById<EditText>(R.id.et_password)
        val confirm = activity.findViewById<EditText>(R.id.et_password_confirm)
        val codeField = activity.findViewById<EditText>(R.id.et_phone_verify_code)
        tap(activity, R.id.btn_reset_password)
        waitFor("empty fields refused", toastIs(activity.getString(R.string.reset_info_hint)))

        codeField.setText(code)
        password.setText("new-pass-1")
        confirm.setText("new-pass-2")
        tap(activity, R.id.btn_reset_password)
        waitFor("different passwords refused", toastIs(activity.getString(R.string.reset_input_psd_hint)))
        // After the mismatch both password fields are emptied, so the next attempt has to type
        // them again.
        assertEquals("", password.text.toString())
        assertEquals("", confirm.text.toString())

        codeField.setText(if (code == "000000") "111111" else "000000")
        password.setText("new-pass")
        confirm.setText("new-pass")
        tap(activity, R.id.btn_reset_password)
        waitFor("wrong code refused", toastIs("The verification code is wrong or has expired"))
        // A refused code leaves the session in place.
        assertTrue(User.getLoginToken().isNotEmpty())
        // Exactly one change request so far: the empty and mismatched attempts never reached the
        // server, while the wrong-code attempt did.
        assertEquals(1, changeRequests())

        codeField.setText(code)
        tap(activity, R.id.btn_reset_password)
        waitFor("changed", toastIs(activity.getString(R.string.reset_psd_success_hint)))
        assertEquals("", User.getLoginToken())
        // Reads the two started intents in turn and compares their classes as a set, so the order
        // of the two starts does not matter.
        val started = setOf(shadowOf(activity).nextStartedActivity, shadowOf(activity).nextStartedActivity).map { it.component!!.className }.toSet()
        assertEquals(setOf(MainActivity::class.java.name, LoginActivity::class.java.name), started)
        assertTrue(activity.isFinishing)
        runBlocking {
            val login = ApiService.holder.api.login(
                mapOf("type" to "1", "mobile" to "13600000001", "password" to PasswordEncryptor.encrypt("new-pass"))
            )
            // A code of 0 from the login call means the server accepted the new password.
            assertEquals(0, login.code)
        }
    }
}
