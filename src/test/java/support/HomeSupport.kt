package support

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelConfig.dataStore
import app.util.TimerHolder
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.service.SimpleVpnService
import com.talradex.tuntu.ui.home.NavHostFragment
import com.talradex.tuntu.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import support.PaySupport.waitUntil

/** Shared steps of the home and speed tests: a fresh install, MainActivity as it starts, list rows. */
object HomeSupport {

    /** Empties the app's store and gives the device the Android ID a phone has (Robolectric has none). */
    @JvmStatic
    fun freshInstall() = runBlocking<Unit> {
        MyApplication.context.dataStore.edit { it.clear() }
        Settings.Secure.putString(MyApplication.context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        NavHostFragment.accelerating = false
        NavHostFragment.startFailed = false
    }

    private var started: ActivityController<MainActivity>? = null

    /** MainActivity as the app starts it, with its start tab (the speed tab) shown. */
    @JvmStatic
    fun mainActivity(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        started = controller
        val main = controller.get()
        waitUntil("the speed tab") { main.tabs[1].second.isResumed }
        return main
    }

    /** Closes what a test started: MainActivity (its tabs leave EventBus and their receivers) and the probe. */
    @JvmStatic
    fun close() {
        started?.pause()?.stop()?.destroy()
        started = null
        TimerHolder.task?.cancel()
    }

    /** The row views of a list once it has bound at least one row (laid out at a phone's size). */
    @JvmStatic
    fun rows(what: String, list: () -> RecyclerView?): RecyclerView {
        var found: RecyclerView? = null
        waitUntil(what) {
            found = list()
            (found?.let { layOut(it) } ?: 0) > 0
        }
        return found!!
    }

    private fun layOut(list: RecyclerView): Int {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.childCount
    }

    /** Taps "add" on the first row of an app list. */
    @JvmStatic
    fun tapAdd(list: RecyclerView) {
        layOut(list)
        list.getChildAt(0).findViewById<View>(R.id.cl_add).performClick()
    }

    /** Waits for the system's VPN consent screen the app opens, and accepts it as the user would. */
    @JvmStatic
    fun acceptVpnConsent(main: MainActivity) {
        var consent: ShadowActivity.IntentForResult? = null
        waitUntil("the VPN consent") { consent = shadowOf(main).nextStartedActivityForResult; consent != null }
        shadowOf(main).receiveResult(consent!!.intent, Activity.RESULT_OK, null)
    }

    /** The next start of SimpleVpnService the app asked for, if any. */
    @JvmStatic
    fun nextVpnStart(main: MainActivity): Intent? =
        generateSequence { shadowOf(main.application).nextStartedService }
            .firstOrNull { it.component?.className == SimpleVpnService::class.java.name }
}
