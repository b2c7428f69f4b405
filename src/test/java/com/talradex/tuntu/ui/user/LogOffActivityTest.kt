/*
 * Robolectric tests of account deletion across LogOffActivityOne, Two and Three, chained by the
 * intents each step starts. The reason typed in step one travels in the "reason" extra and finally
 * shows up in the server's deregister log. Step two sends an SMS code as it opens and needs that
 * code entered before it moves on. Step three deletes the account, clears the login token and
 * opens login. The second test shows that step three, opened without a code, only asks for one and
 * sends no deregister request.
 */
package com.talradex.tuntu.ui.user

import android.widget.EditText
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.widget.VerCodeInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class LogOffActivityTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun fresh() = freshInstall()

    @Test
    fun deleteTheAccountThroughTheThreeSteps() {
        signIn(api.server(), "13500000001")
        val one = Robolectric.buildActivity(LogOffActivityOne::class.java).setup().get()
        one.findViewById<EditText>(R.id.et_logoff_reason).setText("no longer needed")
        tap(one, R.id.btn_logoff_next)
        waitUntil("the protocol asked for") { ShadowToast.showedToast(one.getString(R.string.logoff_confirm_hint)) }
        // With the protocol unticked, the first tap shows only the hint and starts no next step.
        assertNull(shadowOf(one).nextStartedActivity)
        // Ticks the protocol box, after which the same next button goes on to step two.
        tap(one, R.id.ctv_logoff_protocol)
        tap(one, R.id.btn_logoff_next)
        val toTwo = shadowOf(one).nextStartedActivity
        assertEquals("no longer needed", toTwo.getStringExtra("reason"))

        // the second step sends the code as it opens
        val two = Robolectric.buildActivity(LogOffActivityTwo::class.java, toTwo).setup().get()
        waitUntil("code sent") { ShadowToast.showedToast(two.getString(R.string.logoff_send_success)) }
        // The code is read from the server only after the success toast, once the send has
        // completed.
        val code = api.server().smsCode("13500000001", "4")!!
        two.findViewById<VerCodeInputView>(R.id.edit_code).editText.setText(code)
        tap(two, R.id.btn_logoff_quit)
        val toThree = shadowOf(two).nextStartedActivity
        assertEquals(LogOffActivityThree::class.java.name, toThree.component!!.className)

        val three = Robolectric.buildActivity(LogOffActivityThree::class.java, toThree).setup().get()
        tap(three, R.id.btn_logoff_confirm)
        // Both conditions must hold: step three has finished and the stored login token is empty.
        waitUntil("the account deleted") { three.isFinishing && User.getLoginToken().isEmpty() }
        assertEquals(LoginActivity::class.java.name, shadowOf(three).nextStartedActivity.component!!.className)
        // A null userInfo means the member no longer exists on the server.
        assertNull(api.server().userInfo("13500000001"))
        // single() also requires exactly one deregister log, which must carry the reason from step
        // one.
        assertEquals("no longer needed", (api.server().logs("deregister").single() as Map<*, *>)["reason"])
    }

    @Test
    fun theLastStepAsksForTheCodeWhenNoneWasEntered() {
        signIn(api.server(), "13500000002")
        // Built without the intent that step two would send, so no code has been entered.
        val three = Robolectric.buildActivity(LogOffActivityThree::class.java).setup().get()
        tap(three, R.id.btn_logoff_confirm)
        waitUntil("the code asked for") { ShadowToast.showedToast(three.getString(R.string.logoff_verification_code)) }
        // The server's request log shows that no deregister call was made.
        assertTrue(api.server().requestLog().none { it.contains("deregister") })
    }
}
