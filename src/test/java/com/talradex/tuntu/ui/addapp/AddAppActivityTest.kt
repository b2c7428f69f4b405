package com.talradex.tuntu.ui.addapp

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import app.util.DeviceManager
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.my.BuyAuthTimeActivity
import app.ui.CustomDialog
import app.util.RoundedCornersTransform
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.tencent.bugly.crashreport.CrashReport
import java.security.MessageDigest
import com.talradex.tuntu.ui.speeder.SpeederFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.ApiServerRule
import support.AppsSupport
import support.PaySupport
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class AddAppActivityTest {
    @get:Rule
    val api = ApiServerRule()

    private val selectionKey = "data_store_record_select_speed_app"

    private fun start(maxNum: Int): AddAppActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddAppActivity::class.java)
            .putExtra("packList", AppsSupport.packages()).putExtra("maxNum", maxNum)
        val activity = Robolectric.buildActivity(AddAppActivity::class.java, intent).setup().get()
        waitUntil("the saved selection") { activity.findViewById<TextView>(R.id.tv_can_num).text.toString() == "1" }
        return activity
    }

    /** The grid row of the app named [name]. */
    private fun row(activity: AddAppActivity, name: String): View {
        val rv = activity.findViewById<RecyclerView>(R.id.rv_app_list)
        waitUntil("the grid") { rv.findViewHolderForAdapterPosition(0) != null }
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tv_app_name).text.toString() == name }
    }

    /** A member whose device is paired already: the selection is saved, the user stored, the packages posted. */
    @Test
    fun restoresSelectsAndSubmitsTheSelection() {
        AppsSupport.memberWithPackages(api.server(), "13800000121", 1, 3)
        runBlocking { ApiService.holder.api.pairDevice(mapOf("os_type" to 1, "imei" to DeviceManager.getImei())) }
        PaySupport.refreshUser()
        AppsSupport.storeSet(selectionKey, setOf("4"))
        val activity = start(10)
        // every app once (package 1 and 3 share none), the restored one marked, the limit and the start label shown
        assertEquals("8款应用", activity.findViewById<TextView>(R.id.tv_app_sum).text.toString())
        assertEquals("10", activity.findViewById<TextView>(R.id.tv_max_num).text.toString())
        assertEquals("开始加速", activity.findViewById<TextView>(R.id.bt_goto_speed).text.toString())
        assertEquals(View.VISIBLE, row(activity, "Chat Now").findViewById<View>(R.id.iv_select_label).visibility)

        row(activity, "Video Hub").performClick()
        assertEquals("2", activity.findViewById<TextView>(R.id.tv_can_num).text.toString())
        val posted = AppsSupport.Posted().register()
        try {
            activity.findViewById<View>(R.id.bt_goto_speed).performClick()
            waitUntil("the screen to close") { activity.isFinishing }
            waitUntil("the selection saved") { AppsSupport.storedSet(selectionKey) == setOf("4", "1") }
            assertEquals(mapOf(1 to listOf(1), 2 to listOf(), 3 to listOf(4), 4 to listOf()), posted.lastApps())
            // the device was paired before: no second pairing, the user read back is the one stored
            assertEquals(1, api.server().requestLog().count { it.contains("/api/app/v2/devices") })
            assertEquals(api.server().userInfo("13800000121")!!["auth_code_id"], User.getUser().authCodeId)
        } finally {
            posted.unregister()
        }
    }

    /** At the limit a tap on another app selects nothing (the app shows no message); while the VPN runs the button says stop. */
    @Test
    fun refusesToSelectPastTheLimit() {
        AppsSupport.memberWithPackages(api.server(), "13800000122", 1)
        AppsSupport.storeSet(selectionKey, setOf("4"))
        SpeederFragment.vpnStarted = true
        try {
            val activity = start(2)
            assertEquals("停止加速", activity.findViewById<TextView>(R.id.bt_goto_speed).text.toString())
            row(activity, "Video Hub").performClick()
            assertEquals("2", activity.findViewById<TextView>(R.id.tv_can_num).text.toString())
            val third = row(activity, "Music Box")
            third.performClick()
            waitUntil("the tap handled") { true }
            assertEquals("2", activity.findViewById<TextView>(R.id.tv_can_num).text.toString())
            assertEquals(View.GONE, third.findViewById<View>(R.id.iv_select_label).visibility)
            assertEquals(setOf(4, 1), activity.adapter.selectedIds)
            assertNull(ShadowToast.getTextOfLatestToast())
            assertFalse(activity.isFinishing)
        } finally {
            SpeederFragment.vpnStarted = false
        }
    }

    /** A member without time: 确定 on the no-time dialog opens the time purchase screen, which loads its cards. */
    @Test
    fun sendsAMemberWithoutTimeToBuyTime() {
        PaySupport.signIn(api.server(), "13800000123")
        AppsSupport.storeSet(selectionKey, setOf("4"))
        val activity = start(10)
        activity.findViewById<View>(R.id.bt_goto_speed).performClick()
        var dialog: CustomDialog? = null
        waitUntil("the no-time dialog") {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().firstOrNull()
            dialog?.customView?.findViewById<View>(R.id.dialog_right_btn)?.hasOnClickListeners() == true
        }
        dialog!!.customView!!.findViewById<View>(R.id.dialog_right_btn).performClick()
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BuyAuthTimeActivity::class.java.name, next.intent.component!!.className)
        val buy = Robolectric.buildActivity(BuyAuthTimeActivity::class.java, next.intent).setup().get()
        waitUntil("the default card") { buy.findViewById<TextView>(R.id.tv_sum).text.toString() == "30" }
    }

    /** At the limit a tap on a chosen app takes it back, and the count shown follows. */
    @Test
    fun deselectsAtTheLimitAndShowsTheNewCount() {
        AppsSupport.memberWithPackages(api.server(), "13800000124", 1)
        AppsSupport.storeSet(selectionKey, setOf("4"))
        val activity = start(2)
        row(activity, "Video Hub").performClick()
        assertEquals("2", activity.findViewById<TextView>(R.id.tv_can_num).text.toString())
        row(activity, "Video Hub").performClick()
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_can_num).text.toString())
        assertEquals(setOf(4), activity.adapter.selectedIds)
        assertEquals(View.GONE, row(activity, "Video Hub").findViewById<View>(R.id.iv_select_label).visibility)
    }

    /**
     * First opening, nothing saved yet: the restore counts none without an error report. With the VPN off an empty
     * selection is refused with a warning, and nothing is saved.
     */
    @Test
    fun refusesAnEmptySelectionWithoutSavingIt() {
        AppsSupport.memberWithPackages(api.server(), "13800000125", 1)
        AppsSupport.storeSet(selectionKey, null)
        val intent = Intent(RuntimeEnvironment.getApplication(), AddAppActivity::class.java)
            .putExtra("packList", AppsSupport.packages()).putExtra("maxNum", 2)
        val activity = Robolectric.buildActivity(AddAppActivity::class.java, intent).setup().get()
        row(activity, "Video Hub")
        activity.findViewById<View>(R.id.bt_goto_speed).performClick()
        waitUntil("the warning") { ShadowToast.getTextOfLatestToast() == "请至少选择一个应用" }
        Thread.sleep(500)
        waitUntil("the background work") { true }
        assertEquals("0", activity.findViewById<TextView>(R.id.tv_can_num).text.toString())
        assertNull(AppsSupport.storedSet(selectionKey))
        assertFalse(activity.isFinishing)
        val posted = CrashReport::class.java.getDeclaredField("posted").apply { isAccessible = true }.get(null) as List<*>
        assertFalse(posted.any { (it as Throwable).stackTraceToString().contains("AddAppActivity") })
    }

    /**
     * The icons' rounded corners: a square icon from a tall picture is as wide as the picture, and a transform used for
     * two loads still equals a fresh one of its radius, but not one of another radius, in the disk cache key too.
     */
    @Test
    fun iconCornersKeepTheirRadiusAndASquareIconFitsATallPicture() {
        val context = RuntimeEnvironment.getApplication()
        val transform = RoundedCornersTransform(context, 30f)
        val tall = BitmapResource.obtain(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888), Glide.get(context).bitmapPool)!!
        val icon = transform.transform(context, tall, 50, 50).get()
        assertEquals(listOf(100, 100), listOf(icon.width, icon.height))
        transform.transform(context, tall, 50, 50)
        assertEquals(RoundedCornersTransform(context, 30f), transform)
        val other = RoundedCornersTransform(context, 20f)
        assertNotEquals(other, transform)
        fun key(t: RoundedCornersTransform) = MessageDigest.getInstance("SHA-256").also { t.updateDiskCacheKey(it) }.digest().toList()
        assertNotEquals(key(other), key(transform))
    }
}
