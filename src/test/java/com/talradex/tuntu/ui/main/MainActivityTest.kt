/*
 * Covers the main screen's update check and its single-task re-entry. Before each test,
 * freshInstall clears the shared DataStore so stored upgrade fields do not carry over between
 * tests. The update test first serves versions that are not newer than the installed one and
 * expects no dialog. It then serves a newer version and checks the dialog, the stored upgrade
 * fields and the download that UpdateService performs. The second test sends a new intent to an
 * open main screen and checks that it switches tabs.
 */
package com.talradex.tuntu.ui.main

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import app.channel.ChannelConfig.dataStore
import app.util.IntPrefFlow
import app.util.StringPrefFlow
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.service.UpdateService
import kotlinx.coroutines.flow.first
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
import org.robolectric.shadows.ShadowDialog
import support.ApiServerRule

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun freshInstall() = runBlocking<Unit> { MyApplication.context.dataStore.edit { it.clear() } }

    private fun waitFor(what: String, done: () -> Boolean) = support.PaySupport.waitUntil(what, done)

    @Test
    fun onlyANewerVersionShowsUpdateDialogWhoseDownloadFetchesThePackage() {
        // the manifest's 1.0.0 is newer than 0.0.1: no dialog
        api.server().setNewestVersion("0.0.1", 1, "Older")
        val older = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dialog decision follows upgradeResult. Idling afterwards lets any dialog the
        // observer would show appear before asserting that none did.
        waitFor("the upgrade answer") { older.viewModel.upgradeResult.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        // The update dialog is recognised by its textView_ok view, because other dialogs may be
        // shown as well.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<TextView>(R.id.textView_ok) != null })
        // versions compare part by part as numbers: an installed 1.0.10 is newer than 1.0.9
        shadowOf(older.packageManager).getInternalMutablePackageInfo(older.packageName).versionName = "1.0.10"
        api.server().setNewestVersion("1.0.9", 1, "Older")
        val parts = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the second upgrade answer") { parts.viewModel.upgradeResult.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<TextView>(R.id.textView_ok) != null })

        api.server().setNewestVersion("99.0.0", 1, "Faster lines")
        Robolectric.buildActivity(MainActivity::class.java).setup()

        var dialog: Dialog? = null
        waitFor("the update dialog") {
            dialog = ShadowDialog.getShownDialogs().firstOrNull {
                // Waits until the OK button has a listener, so the performClick below actually
                // starts the download.
                it.isShowing && it.findViewById<TextView>(R.id.textView_ok)?.hasOnClickListeners() == true
            }
            dialog != null
        }
        assertEquals("Faster lines", dialog!!.findViewById<TextView>(R.id.textTitle).text.toString())
        val data = MyApplication.context.dataStore.data
        // Polls the stored URL, then reads the version and the force flag once; the flag matches
        // the 1 passed to setNewestVersion.
        waitFor("the stored upgrade") { runBlocking { StringPrefFlow(data, "data_store_upgrade_url").first() }.isNotEmpty() }
        assertEquals("99.0.0", runBlocking { StringPrefFlow(data, "data_store_latest_version").first() })
        assertEquals(1, runBlocking { IntPrefFlow(data, "data_store_is_force").first() })

        dialog!!.findViewById<TextView>(R.id.textView_ok).performClick()
        // The download is started on the application, so it is taken from the application's
        // shadow, not the activity's.
        val download = shadowOf(MyApplication.app).nextStartedService
        val url = api.server().baseUrl() + "static/apk/app-99.0.0.apk"
        assertEquals(url, download.getStringExtra("url"))
        // Calls onHandleIntent directly so the download runs synchronously on the test thread
        // before the request log is checked.
        Robolectric.buildService(UpdateService::class.java, download).create().get().onHandleIntent(download)
        assertTrue(api.server().requestLog().contains("GET /static/apk/app-99.0.0.apk"))
    }

    @Test
    fun bindPackageOfMyServiceBringsTheOpenMainScreenToTheSpeedTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = controller.get().findViewById<BottomNavigationView>(R.id.nav_view)
        // Moves to a different tab first, so the jump to the speed tab is visible.
        nav.selectedItemId = R.id.navigation_notifications
        // one main screen: MyServiceActivity's "bind package" intent (see MyServiceActivityTest) reaches the open one
        val main = ComponentName(controller.get(), MainActivity::class.java)
        // The manifest's singleTask mode is why the intent goes to newIntent on the open instance
        // instead of creating a second screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, controller.get().packageManager.getActivityInfo(main, 0).launchMode)
        // jumptype "1" selects navigation_qjpd, which is index 1 in selectedIndex.
        controller.newIntent(Intent().setComponent(main).putExtra("jumptype", "1"))
        assertEquals(R.id.navigation_qjpd, nav.selectedItemId)
        assertEquals(1, controller.get().selectedIndex)
    }
}
