/*
 * Tests the invite and share flow against the ApiServerRule server. The first test signs in an
 * inviter and registers a second user with the inviter's invite code through ApiService. It then
 * checks that the invite link carries that code, that a cancelled share claims nothing, and that
 * the details screen lists the one invited user. The second test calls ShareHelper's listener as a
 * completed WeChat share and waits until the server extends the member's expired_time.
 */
package com.talradex.tuntu.share

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import app.share.ShareHelper
import com.talradex.tuntu.R
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowLog
import support.ApiServerRule
import support.PaySupport.signIn
import support.PaySupport.waitUntil

/** Share and invite: the member's invite link shared to WeChat, the invited users, the share reward. */
@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun sharesTheInviteLinkAndListsTheInvitedUsers() {
        signIn(api.server(), "13800000051")
        // The invite code is read from the server's user record, so the link and the registration
        // both use the value the server issued.
        val inviteCode = api.server().userInfo("13800000051")!!["invite_code"] as String
        // runBlocking waits for the suspend calls. The first requests the SMS code that smsCode
        // then reads back for the registration, so the inviter ends up with exactly one invited
        // user.
        runBlocking {
            ApiService.holder.api.getMobileCode(mapOf("mobile" to "13800000052", "type" to "1", "country_code" to "+86"))
            ApiService.holder.api.register(mapOf("mobile" to "13800000052", "password" to "secret-2", "country_code" to "+86",
                "mobile_code" to api.server().smsCode("13800000052", "1"), "invite_code" to inviteCode))
        }

        val share = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        // shareLink is filled only after the screen's request returns, so the test polls until it
        // is not empty.
        waitUntil("the invite link") { share.shareLink.isNotEmpty() }
        assertTrue(share.shareLink.contains("invite_code=$inviteCode"))
        // Clearing the log means only a "share cancel" line written after this click can satisfy
        // the wait.
        ShadowLog.clear()
        share.findViewById<View>(R.id.btn_share).performClick()
        // the share stand-in answers "cancelled": no share reward is claimed
        waitUntil("the share answer") { ShadowLog.getLogsForTag("tuntu").any { it.msg == "share cancel" } }
        // The request log contains no share-reward call, so a cancelled share claimed nothing.
        assertFalse(api.server().requestLog().any { it.contains("share-reward") })

        share.findViewById<View>(R.id.cl_invitation_info).performClick()
        val next = shadowOf(share).nextStartedActivity
        assertEquals(ActivityInivtationDetails::class.java.name, next.component!!.className)
        // The details screen is built from the intent the share screen started, so it receives
        // whatever extras that screen passed.
        val details = Robolectric.buildActivity(ActivityInivtationDetails::class.java, next).setup().get()
        val rv = details.findViewById<RecyclerView>(R.id.rv)
        // Both conditions are needed: the adapter must hold the one user, and its row must be laid
        // out before its views can be read.
        waitUntil("the invited users") { rv.adapter!!.itemCount == 1 && rv.findViewHolderForAdapterPosition(0) != null }
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<AppCompatTextView>(R.id.tv_mobile).text.isNotEmpty())
        assertTrue(row.findViewById<AppCompatTextView>(R.id.tv_reward).text.endsWith(RuntimeEnvironment.getApplication().getString(R.string.invite_time_day)))
    }

    @Test
    fun aCompletedShareClaimsTheShareReward() {
        signIn(api.server(), "13800000053")
        // The value is parsed through toString, so any numeric form the server map holds compares
        // as a Double.
        val before = api.server().userInfo("13800000053")!!["expired_time"].toString().toDouble()
        // Calling onResult directly acts as a completed WeChat share; the test passes once the
        // server's expired_time rises above the earlier value.
        ShareHelper.shareListener.onResult(SHARE_MEDIA.WEIXIN)
        waitUntil("the share reward") { api.server().userInfo("13800000053")!!["expired_time"].toString().toDouble() > before }
    }
}
