/*
 * Hosts MyFragment in a bare AppCompatActivity, or reaches it as MainActivity's fifth tab, and
 * checks what the account card shows for a logged-out and a logged-in member and which activity
 * each entry starts. open() sets screen, and every test that uses it destroys it at the end.
 * opens() taps a view and reads the activity that Robolectric recorded as started.
 */
package ui.my

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.net.api.ApiService
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.device.DeviceListActivity
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.ui.my.EditInfoActivity
import com.talradex.tuntu.ui.my.SetActivity
import com.talradex.tuntu.ui.my.UpgradeEnterpriseActivity
import com.talradex.tuntu.ui.my.uploadapp.UpLoadAppActivity
import com.talradex.tuntu.ui.web.CameraH5Activity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import support.ApiServerRule
import support.HomeSupport
import support.PaySupport.giveCoins
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class MyFragmentTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Assigned only by open(), so opens() must not run before it.
     */
    private lateinit var screen: ActivityController<AppCompatActivity>

    private fun open(): MyFragment {
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = MyFragment()
        // commitNow makes the view exist at once, so requireView() works right after open().
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun MyFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Fails on !! when the tap starts no activity, and it consumes the recorded start so the next
     * call sees only its own.
     */
    private fun MyFragment.opens(id: Int): String {
        requireView().findViewById<View>(id).performClick()
        return shadowOf(screen.get()).nextStartedActivity.component!!.className
    }

    @Test
    fun loggedOutAsksForTheLogin() {
        // With an empty token the fragment treats the user as logged out.
        runBlocking { User.setLoginToken("") }
        val tab = open()
        assertEquals("立即登录", tab.text(R.id.tv_username))
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.tv_no_login_vip).visibility)
        assertEquals(LoginActivity::class.java.name, tab.opens(R.id.tv_head))
        assertEquals(LoginActivity::class.java.name, tab.opens(R.id.cl_set_up))
        screen.destroy()
    }

    @Test
    fun showsTheMaskedMemberWithTheExpiryAndOpensEachEntry() {
        signIn(api.server(), "13800000081")
        giveCoins(api.server(), 4)
        // The month card is bought and its payment status read before the tab opens, so the tab's
        // first read of the user already carries an expiry.
        runBlocking {
            val order = ApiService.holder.api.createOrder(mapOf("type" to 4, "card_type_id" to 1, "money" to 30)).data!!
            ApiService.holder.api.getPaymentStatus(order.id!!)
        }
        // Reads the expiry from the server so the assertion holds without a fixed date.
        val expiry = (api.server().userInfo("13800000081")!!["user_resource"] as Map<*, *>)["expired_at"].toString()
        val tab = open()
        // The mask keeps the first three and last four digits: 13800000081 becomes 138****0081.
        waitUntil("the account card") { tab.text(R.id.tv_username) == "138****0081" }
        assertEquals(expiry, tab.text(R.id.tv_vip_time))
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.tv_vip).visibility)
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.tv_no_login_vip).visibility)

        assertEquals(EditInfoActivity::class.java.name, tab.opens(R.id.cl_edit_info))
        assertEquals(DeviceListActivity::class.java.name, tab.opens(R.id.cl_device))
        assertEquals(UpLoadAppActivity::class.java.name, tab.opens(R.id.cl_submit))
        assertEquals(SetActivity::class.java.name, tab.opens(R.id.cl_set_up))
        tab.requireView().findViewById<View>(R.id.cl_question_feedback).performClick()
        val feedback = shadowOf(screen.get()).nextStartedActivity
        assertEquals(CameraH5Activity::class.java.name, feedback.component!!.className)
        assertEquals("https://portal.example/views/apph5/feedback", feedback.getStringExtra("url"))
        screen.destroy()
    }

    @Test
    fun aNameShorterThanTheMaskIsShownWithoutFailing() {
        signIn(api.server(), "12345")
        val tab = open()
        // With five digits the mask keeps "123" and four stars, and no tail is shown.
        waitUntil("the account card") { tab.text(R.id.tv_username) == "123****" }
        screen.destroy()
    }

    @Test
    fun upgradeButtonOpensTheLoginThenTheEnterpriseUpgrade() {
        runBlocking { User.setLoginToken("") }
        // Uses the real MainActivity so the button is tested inside the tab that hosts it.
        val main = HomeSupport.mainActivity()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_notifications
        waitUntil("the me tab") { main.tabs[4].second.view != null }
        val upgrade = main.tabs[4].second.requireView().findViewById<View>(R.id.btn_upgrade_enterprise)
        upgrade.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        signIn(api.server(), "13800000082")
        // The same view is tapped again after signIn stores a token, so the choice between login
        // and upgrade depends on the login state at the moment of the tap.
        upgrade.performClick()
        assertEquals(UpgradeEnterpriseActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Destroys MainActivity and cancels its timer so nothing runs on into the next test.
        HomeSupport.close()
    }
}
