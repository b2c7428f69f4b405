/*
 * Tests that the app upload form is refused without an app name and sent once the name is filled.
 * The refusal is checked by its toast, by no feedback record on the server and by the screen
 * staying open. After the name is filled, the screen closes with a success toast, and the name,
 * download URL and description reach the server as one feedback record.
 */
package com.talradex.tuntu.ui.my.uploadapp

import android.view.View
import android.widget.EditText
import com.talradex.tuntu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import support.ApiServerRule
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class UpLoadAppActivityTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun submitsTheAppAndRefusesOneWithoutAName() {
        signIn(api.server(), "13800000121")
        val screen = Robolectric.buildActivity(UpLoadAppActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_app_download_url).setText("https://apps.example/tool.apk")
        screen.findViewById<EditText>(R.id.et_app_desc).setText("A handy tool")

        // The URL and description are set but the name is empty, so the submit is refused.
        screen.findViewById<View>(R.id.btn_commit).performClick()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.upload_app_name_empty) }
        // The refused submit sent no feedback request.
        assertTrue(api.server().logs("feedback").isEmpty())
        assertFalse(screen.isFinishing)

        screen.findViewById<EditText>(R.id.et_upload_app_name).setText("Tool")
        screen.findViewById<View>(R.id.btn_commit).performClick()
        waitUntil("the submission") { screen.isFinishing }
        assertEquals(screen.getString(R.string.summit_success_hint), ShadowToast.getTextOfLatestToast())
        // single() also asserts that exactly one submission was made.
        val sent = api.server().logs("feedback").single() as Map<*, *>
        assertEquals("Tool", sent["name"])
        assertEquals("https://apps.example/tool.apk", sent["url"])
        assertEquals("A handy tool", sent["description"])
    }
}
