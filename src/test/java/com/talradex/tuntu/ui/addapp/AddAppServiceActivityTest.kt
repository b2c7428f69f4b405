/*
 * Drives AddAppServiceActivity under Robolectric against the server held by ApiServerRule. Each
 * test first seeds a member through AppsSupport, then opens the screen with start() and waits on
 * the UI with waitUntil, because the package list loads and the rows rebind after the calls that
 * trigger them return. The first test ticks a package and unticks one of its apps, then submits
 * and checks the pairing, the closing of both screens and the app lists posted per package. The
 * second checks that a submit with nothing checked is refused without any further request.
 */
package com.talradex.tuntu.ui.addapp

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ExpandableListView
import android.widget.TextView
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.servicedetail.PackageDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import support.ApiServerRule
import support.AppsSupport
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class AddAppServiceActivityTest {
    /**
     * JUnit reads rules only from public fields or getters, so the annotation is placed on the
     * getter Kotlin generates for this property.
     */
    @get:Rule
    val api = ApiServerRule()

    /** Started as PurchaseClickListener starts it, once the package list is shown. */
    private fun start(): AddAppServiceActivity {
        // Writes null under this key before the activity is built, so the screen does not start
        // from a speed-app choice left by an earlier test.
        AppsSupport.storeSet("data_store_record_select_speed_app", null)
        val activity = Robolectric.buildActivity(AddAppServiceActivity::class.java).setup().get()
        // The list's adapter is attached only once the packages have arrived, so a non-null
        // adapter marks the end of loading.
        waitUntil("the packages") { activity.findViewById<ExpandableListView>(R.id.expand_list).expandableListAdapter != null }
        return activity
    }

    /** The row at flat position [i] of the check list, laid out. */
    private fun rowAt(list: ExpandableListView, i: Int): View {
        // Children exist only after the list lays rows out, and child i is flat position i only
        // while the list is unscrolled.
        waitUntil("row $i") { list.childCount > i }
        return list.getChildAt(i)
    }

    @Test
    fun checksPackagesAndAppsAndSubmitsTheCheckedApps() {
        // The two ids given here, 1 and 3, come back as the keys of the posted app map checked at
        // the end.
        AppsSupport.memberWithPackages(api.server(), "13800000131", 1, 3)
        // The package detail is built first so the submit can be shown to finish it together with
        // this screen.
        val detail = Robolectric.buildActivity(PackageDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity::class.java).putExtra("packageX", AppsSupport.packages()[0])).setup().get()
        val activity = start()
        val list = activity.findViewById<ExpandableListView>(R.id.expand_list)
        // the bought packages only, the app limit of the list
        assertEquals(listOf("Entertainment", "Social"), activity.packages.map { it.title })
        assertEquals("10", activity.findViewById<TextView>(R.id.tv_max_num).text.toString())

        // tick package "Entertainment" (apps 1, 2, 8), then untick its third app: two checked, the package no more
        list.expandGroup(0)
        // The parent checkbox of group 0 ticks all three of its apps, so the counter goes from 0
        // to 3.
        rowAt(list, 0).findViewById<View>(R.id.cb_parent).performClick()
        assertEquals("3", activity.findViewById<TextView>(R.id.tv_can_num).text.toString())
        // Flat position 0 is the group header and 1 to 3 are its apps, so row 3 is the third app;
        // its checkbox shows checked only after the rows rebind.
        waitUntil("the rows rebound") { (rowAt(list, 3).findViewById<CheckBox>(R.id.cb_child)).isChecked }
        assertEquals("Live Sports", rowAt(list, 3).findViewById<TextView>(R.id.tv_app_name).text.toString())
        // A tap on the row itself toggles that app: the counter drops from 3 to 2 and, with one
        // app unchecked, the parent box is cleared.
        rowAt(list, 3).performClick()
        assertEquals("2", activity.findViewById<TextView>(R.id.tv_can_num).text.toString())
        waitUntil("the package unticked") { !rowAt(list, 0).findViewById<CheckBox>(R.id.cb_parent).isChecked }

        // submit: no auth code yet, so the device is paired; the package detail closes with this screen
        val posted = AppsSupport.Posted().register()
        try {
            activity.findViewById<View>(R.id.bt_goto_speed).performClick()
            waitUntil("the screens to close") { activity.isFinishing && detail.isFinishing }
            // The auth code id stored locally equals the one the server holds for this member, so
            // the pairing answer was saved.
            assertEquals(api.server().userInfo("13800000131")!!["auth_code_id"], User.getUser().authCodeId)
            // Package 1 sends only apps 1 and 2 (the unticked third is dropped), and package 3 is
            // still sent, with an empty list.
            assertEquals(mapOf(1 to listOf(1, 2), 3 to listOf()), posted.lastApps())
        } finally {
            posted.unregister()
        }
    }

    @Test
    fun submittingNothingCheckedIsRefused() {
        AppsSupport.memberWithPackages(api.server(), "13800000132", 2)
        val activity = start()
        assertEquals("0", activity.findViewById<TextView>(R.id.tv_can_num).text.toString())
        // Request count taken right before the tap, so any call the submit made would raise it.
        val calls = api.server().requestLog().size
        activity.findViewById<View>(R.id.bt_goto_speed).performClick()
        waitUntil("the message") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请至少选择一个应用", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // neither the user read nor a pairing was asked for
        assertEquals(calls, api.server().requestLog().size)
    }
}
