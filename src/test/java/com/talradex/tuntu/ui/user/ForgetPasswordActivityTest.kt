/*
 * Robolectric test of resetting a forgotten password while logged out, against the API server
 * rule. It creates a member, requests an SMS code for the typed phone, then submits the form three
 * times: empty, with a wrong code, and with the real code. Each submission is checked by its
 * toast, and only success finishes the activity. Finally LoginActivity signs in with the new
 * password, and every step polls with waitUntil because the requests complete asynchronously.
 */
package com.talradex.tuntu.ui.user

import android.widget.CheckBox
import android.widget.EditText
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.login.LoginActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import support.AccountSupport.tap
import support.AccountSupport.freshInstall
import support.ApiServerRule
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class ForgetPasswordActivityTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun loggedOut() {
        freshInstall()
    }

    /**
     * Returns a lambda, not a Boolean, so waitUntil can check the toast again on each poll.
     */
    private fun toastIs(text: String) = { ShadowToast.showedToast(text) }

    @Test
    fun codeToTheEnteredMobileThenResetRefusesAWrongCodeThenTheNewPasswordLogsIn() {
        api.server().addMember("13700000001", "old-pass")
        val activity = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_phone).setText("13700000001")
        tap(activity, R.id.tv_get_phone_verify_code)
        // Polls until the server has recorded a code for the phone, then reads that same code on
        // the next line.
        waitUntil("code sent") { api.server().smsCode("13700000001", "3") != null }
        val code = api.server().smsCode("13700000001", "3")!!

        tap(activity, R.id.btn_reset_password)
        waitUntil("empty fields refused", toastIs("注册信息不完整"))

        activity.findViewById<EditText>(R.id.et_password).setText("new-pass")
        activity.findViewById<EditText>(R.id.et_password_confirm).setText("new-pass")
        // Picks a code certain to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        activity.findViewById<EditText>(R.id.et_phone_verify_code).setText(if (code == "000000") "111111" else "000000")
        tap(activity, R.id.btn_reset_password)
        waitUntil("wrong code refused", toastIs("重置失败"))
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.et_phone_verify_code).setText(code)
        tap(activity, R.id.btn_reset_password)
        waitUntil("reset", toastIs("重置成功"))
        assertTrue(activity.isFinishing)

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_username).setText("13700000001")
        login.findViewById<EditText>(R.id.et_password).setText("new-pass")
        login.findViewById<CheckBox>(R.id.cb_user_agreement).isChecked = true
        tap(login, R.id.btn_login)
        // Login counts as done only when the login screen has finished and a non-empty token is
        // stored.
        waitUntil("logged in with the new password") { login.isFinishing && User.getLoginToken().isNotEmpty() }
    }
}
