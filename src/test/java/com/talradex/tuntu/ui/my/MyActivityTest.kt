/*
 * Checks two profile screens. MyActivity shows the member's expiry and opens edit info, devices
 * and orders. MyCommonActivity opens about, contact, password reset and account deletion. Both log
 * out: the first through a confirmation dialog, the second directly. Either way the token ends
 * empty and the screen finishes.
 */
package com.talradex.tuntu.ui.my

import android.view.View
import android.widget.TextView
import app.ui.CustomDialog
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.device.DeviceListActivity
import com.talradex.tuntu.ui.my.orders.OrderRecordActivity
import com.talradex.tuntu.ui.user.LogOffActivityOne
import com.talradex.tuntu.ui.user.ResetPsdActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.ApiServerRule
import support.PaySupport.signIn
import support.PaySupport.waitUntil

/** The two older "me" screens, which nothing starts: they work when started. */
@RunWith(RobolectricTestRunner::class)
class MyActivityTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Clicks the view and returns the class of the next started activity. Each call takes that
     * intent off the shadow's queue, so later calls see only their own start.
     */
    private fun android.app.Activity.opens(id: Int): String {
        findViewById<View>(id).performClick()
        return shadowOf(this).nextStartedActivity.component!!.className
    }

    @Test
    fun myScreenShowsTheExpiryOpensItsEntriesAndLogsOut() {
        val user = signIn(api.server(), "13800000151")
        val screen = Robolectric.buildActivity(MyActivity::class.java).setup().get()
        // The expected text is built from the same resource with the signed-in user's expired_at,
        // so it matches however the date is written.
        assertEquals(screen.getString(R.string.user_resource_expired_at, user.user_resource?.expired_at),
                screen.findViewById<TextView>(R.id.tv_vip_time).text.toString())
        assertEquals(EditInfoActivity::class.java.name, screen.opens(R.id.cl_edit_info))
        assertEquals(DeviceListActivity::class.java.name, screen.opens(R.id.cl_device))
        assertEquals(OrderRecordActivity::class.java.name, screen.opens(R.id.cl_member_order))

        screen.findViewById<View>(R.id.cl_logout).performClick()
        waitUntil("the confirmation") { screen.supportFragmentManager.fragments.any { it is CustomDialog } }
        // Takes the last CustomDialog in case several are attached. The test then waits for its
        // confirm button's listener before clicking.
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().last().customView!!.findViewById<View>(R.id.bt_confirm)
        waitUntil("the confirm button") { confirm.hasOnClickListeners() }
        confirm.performClick()
        waitUntil("the login cleared") { User.getLoginToken().isEmpty() && screen.isFinishing }
    }

    @Test
    fun commonScreenOpensItsEntriesAndLogsOut() {
        signIn(api.server(), "13800000152")
        val screen = Robolectric.buildActivity(MyCommonActivity::class.java).setup().get()
        assertEquals(CommonAboutActivity::class.java.name, screen.opens(R.id.cl_version))
        assertEquals(ContactUsActivity::class.java.name, screen.opens(R.id.cl_contact_us))
        assertEquals(ResetPsdActivity::class.java.name, screen.opens(R.id.cl_reset_pwd))
        assertEquals(LogOffActivityOne::class.java.name, screen.opens(R.id.cl_logoff))

        screen.findViewById<View>(R.id.btn_logout).performClick()
        // No dialog comes first here: the click alone clears the login and finishes the screen.
        waitUntil("the login cleared") { User.getLoginToken().isEmpty() && screen.isFinishing }
    }
}
