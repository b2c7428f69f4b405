package support

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.datastore.preferences.core.edit
import app.channel.ChannelConfig.dataStore
import app.util.Clock
import com.talradex.tuntu.MyApplication
import kotlinx.coroutines.runBlocking
import app.util.VerifyDialogBridge
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Shared steps of the account tests (login, register, password, log-off screens). */
object AccountSupport {

    /** A fresh install: the app's store is empty (no login, no country code chosen), and no toast shown yet. */
    @JvmStatic
    fun freshInstall() {
        runBlocking { MyApplication.context.dataStore.edit { it.clear() } }
        ShadowToast.reset()
    }

    /** Taps a view as a user does, more than a second after the last tap (the screens share one throttle clock). */
    @JvmStatic
    fun tap(activity: Activity, id: Int) {
        Clock.startTime = 0
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Answers the captcha dialog the way its page does (the captcha page is an outside service): a solved
     * captcha's ticket and random string handed to the dialog's "android" bridge.
     */
    @JvmStatic
    fun answerCaptcha() {
        captchaBridge().graphRes("{\"ret\":0,\"ticket\":\"ticket-1\",\"randstr\":\"rand-1\"}")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The bridge the open captcha dialog's page talks to. */
    @JvmStatic
    fun captchaBridge(): VerifyDialogBridge {
        val web = findWebView(ShadowDialog.getLatestDialog().window!!.decorView)!!
        return shadowOf(web).getJavascriptInterface("android") as VerifyDialogBridge
    }

    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        return null
    }
}
