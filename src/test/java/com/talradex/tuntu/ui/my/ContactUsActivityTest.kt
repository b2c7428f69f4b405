/*
 * Checks that two screens load their service QR images from the API server and that leaving the
 * success screen also closes the upgrade form. Each image is confirmed twice: by a BitmapDrawable
 * in the ImageView and by the exact path in the server's request log.
 */
package com.talradex.tuntu.ui.my

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.talradex.tuntu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.ApiServerRule
import support.PaySupport.signIn
import support.PaySupport.waitUntil

/** The service QR image of the contact page and of the upgrade's success page, fetched from the API host. */
@RunWith(RobolectricTestRunner::class)
class ContactUsActivityTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun showsTheServiceQrCodes() {
        signIn(api.server(), "13800000111")
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        // Anything but a BitmapDrawable, including null, means the image has not arrived yet.
        waitUntil("the contact QR image") { contact.findViewById<ImageView>(R.id.iv_wx_code).drawable is BitmapDrawable }
        assertTrue(api.server().requestLog().contains("GET /static/img/kefu.jpeg"))

        // The upgrade form is kept open under the success screen so that closing it can be
        // observed.
        val upgrade = Robolectric.buildActivity(UpgradeEnterpriseActivity::class.java).setup().get()
        val success = Robolectric.buildActivity(CommitSuccessActivity::class.java).setup().get()
        waitUntil("the success page QR image") { success.findViewById<ImageView>(R.id.iv_ke_fu).drawable is BitmapDrawable }
        assertTrue(api.server().requestLog().contains("GET /static/img/bkefu.jpg"))
        // back to the profile closes the submitted form too
        success.findViewById<View>(R.id.btn_back_personal).performClick()
        assertTrue(success.isFinishing)
        assertTrue(upgrade.isFinishing)
        // Only the upgrade flow closes; the contact screen stays open.
        assertEquals(false, contact.isFinishing)
    }
}
