/*
 * Robolectric tests of the settings screen: uploading logs, opening the about page and account
 * deletion, and logging out. The upload test writes a log file where LogCat keeps its logs. It
 * then reads the zip the server received and checks that the file is inside. The logout test
 * answers the confirmation dialog and checks that the screen closes and that the stored login
 * token is cleared.
 */
package com.talradex.tuntu.ui.my

import android.view.View
import android.widget.TextView
import app.ui.CustomDialog
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.user.LogOffActivityOne
import com.talradex.tuntu.util.LogCat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.ApiServerRule
import support.PaySupport.signIn
import support.PaySupport.waitUntil
import java.io.File
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class SetActivityTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Builds the screen through the full create, start and resume cycle; signIn must run before it
     * so the screen sees a logged-in member.
     */
    private fun open() = Robolectric.buildActivity(SetActivity::class.java).setup().get()

    @Test
    fun uploadsTheZippedLogsAndSaysSo() {
        signIn(api.server(), "13800000101")
        // The directory is created first so the write cannot fail on a fresh test install, and the
        // known text lets the zip entry be matched exactly.
        File(LogCat.logcatDir).apply { mkdirs() }.resolve("logcat-test.log").writeText("a log line")
        val screen = open()
        screen.findViewById<View>(R.id.iv_up_load).performClick()
        waitUntil("the upload hint") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.my_upload_hint) }
        // single() also asserts that the click caused exactly one app-log upload.
        val record = api.server().logs("app-log").single() as Map<*, *>
        val zip = ZipInputStream(api.server().uploadedFile(record["path"].toString())!!.inputStream())
        // generateSequence stops at the first null nextEntry, and readBytes reads only up to the
        // end of the current entry, so each entry name is mapped to its own text.
        val entries = generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().toString(Charsets.UTF_8) }
        assertEquals("a log line", entries["logcat-test.log"])
    }

    @Test
    fun opensAboutAndTheAccountDeletion() {
        signIn(api.server(), "13800000102")
        val screen = open()
        screen.findViewById<View>(R.id.cl_about_us).performClick()
        val about = shadowOf(screen).nextStartedActivity
        assertEquals(CommonAboutActivity::class.java.name, about.component!!.className)
        // The about page is built from the captured intent, so it starts with whatever extras the
        // settings screen put in it.
        val page = Robolectric.buildActivity(CommonAboutActivity::class.java, about).setup().get()
        assertEquals("版本号: V" + "1.0.0", page.findViewById<TextView>(R.id.tv_version).text.toString())

        screen.findViewById<View>(R.id.cl_logoff).performClick()
        assertEquals(LogOffActivityOne::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun logsOutOnceConfirmed() {
        signIn(api.server(), "13800000103")
        val screen = open()
        screen.findViewById<View>(R.id.tv_logout).performClick()
        // The dialog is added as a fragment after the click, so the test polls for it.
        waitUntil("the confirmation") { screen.supportFragmentManager.fragments.any { it is CustomDialog } }
        // The last CustomDialog is taken in case an earlier one is still in the fragment manager.
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().last().customView!!.findViewById<View>(R.id.bt_confirm)
        // The button can exist before its click listener is attached, and a click on a button with
        // no listener would do nothing.
        waitUntil("the confirm button") { confirm.hasOnClickListeners() }
        confirm.performClick()
        // The screen is finishing as soon as the click returns, while the token is cleared later,
        // so that part is polled.
        assertTrue(screen.isFinishing)
        waitUntil("the login cleared") { User.getLoginToken().isEmpty() }
    }
}
