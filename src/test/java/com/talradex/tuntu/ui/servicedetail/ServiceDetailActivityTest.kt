/*
 * Robolectric tests of the package detail screens, each opened with an intent that carries a
 * PackageX and its id, while ApiServerRule serves the backend. The first test reads package 1's
 * summary, tag list, app list and banner ads, and checks that the buy button is hidden. The second
 * test taps the buy button under three account states and reads which activity the tap started.
 * Order matters in the second test: it starts with no session, then signs in a member holding
 * package 1, so later taps see package 2 as not bought and package 1 as bought.
 */
package com.talradex.tuntu.ui.servicedetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.viewmodel.BannerAdapter
import com.talradex.tuntu.R
import com.talradex.tuntu.model.PackageX
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity
import com.talradex.tuntu.ui.buyservice.BuyServiceActivity
import com.talradex.tuntu.ui.login.LoginActivity
import com.to.aboomy.pager2banner.Banner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.ApiServerRule
import support.AppsSupport
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class ServiceDetailActivityTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Both screens read the same two extras: "packageX" carries the serialized package and
     * "position" carries its id.
     */
    private fun intent(cls: Class<*>, pack: PackageX) =
        Intent(RuntimeEnvironment.getApplication(), cls).putExtra("packageX", pack).putExtra("position", pack.id)

    /** Banner ads of the package's place, its tags and its apps. */
    @Test
    fun showsTheAdsTagsAndAppsOfThePackage() {
        val pack = AppsSupport.packages().first { it.id == 1 }
        val activity = Robolectric.buildActivity(ServiceDetailActivity::class.java, intent(ServiceDetailActivity::class.java, pack)).setup().get()
        assertEquals("Video and music", activity.findViewById<TextView>(R.id.tv_summary).text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rv_label).adapter!!.itemCount)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rv_app_list).adapter!!.itemCount)
        val banner = activity.findViewById<Banner>(R.id.banner).adapter as BannerAdapter
        // The ads arrive from the API server asynchronously, so the test polls until the adapter
        // holds at least one item before it reads the names.
        waitUntil("the ads") { banner.itemCount > 0 }
        assertEquals(listOf("Package detail"), banner.items.map { it.name })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_buy).visibility)
    }

    /** The button leads to login without a session, to buying a package not bought, to adding apps of a bought one. */
    @Test
    fun purchaseButtonLeadsToLoginBuyOrAdd() {
        // Stores an empty login token so that the first tap finds no session, which the button
        // answers by opening LoginActivity.
        runBlocking { User.setLoginToken("") }
        // Builds a fresh activity for each package, checks that the app list matches pack.apps,
        // then clicks buy. nextStartedActivity consumes the started intent, so each call returns
        // only the start caused by its own click.
        fun tap(pack: PackageX): Intent {
            val activity = Robolectric.buildActivity(PackageDetailActivity::class.java, intent(PackageDetailActivity::class.java, pack)).setup().get()
            assertEquals(pack.apps.size, activity.findViewById<RecyclerView>(R.id.rv_app_list).adapter!!.itemCount)
            activity.findViewById<View>(R.id.btn_buy).performClick()
            return shadowOf(activity).nextStartedActivity
        }
        assertEquals(LoginActivity::class.java.name, tap(AppsSupport.packages()[1]).component!!.className)

        // The member signed in here holds package 1, which is why the next tap on package 2 leads
        // to buying and the tap on package 1 leads to adding apps.
        AppsSupport.memberWithPackages(api.server(), "13800000141", 1)
        val buy = tap(AppsSupport.packages().first { it.id == 2 })
        assertEquals(BuyServiceActivity::class.java.name, buy.component!!.className)
        // The buy screen must receive the same package that was tapped, checked here by its id.
        assertEquals(2, (buy.getSerializableExtra("packageX") as PackageX).id)
        assertEquals(AddAppServiceActivity::class.java.name, tap(AppsSupport.packages().first { it.id == 1 }).component!!.className)
    }
}
