package support

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.viewpager.widget.ViewPager
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stub.api.ApiServer
import java.io.File
import java.time.Duration

/**
 * Starts the program with Robolectric as its host: `mvn test -Dtest=StartApp` (not part of the test suite).
 * The API stand-in runs on 127.0.0.1; its address goes into the app's stored BASE_URL_KEY before MyApplication is
 * created; then the launcher activity of the manifest is started and followed screen by screen, answering as a user
 * would (accept the privacy dialog, "start" on the guide's last page) until MainActivity shows. Each screen is printed
 * with its visible texts; the last one is saved as a PNG (-Dstart.png=FILE, default target/start-app.png).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = ApiServer.start(0)
        try {
            storeBaseUrl(server.baseUrl())
            val app = RuntimeEnvironment.getApplication()
            println("== application ${app.javaClass.name}")
            // the ANDROID_ID every real device has (Robolectric's has none)
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
            // and the catalogue's apps installed, so they can be accelerated and launched
            ApiServerRule.installApps(server)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
            var shown = ""
            val end = System.currentTimeMillis() + 60_000
            while (true) {
                idle()
                val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
                val screen = describe(activity, dialog)
                if (screen != shown) println(screen).also { shown = screen }
                if (activity is MainActivity) break
                check(System.currentTimeMillis() < end) { "MainActivity not reached" }
                val next = shadowOf(activity).nextStartedActivity
                if (next != null) {
                    @Suppress("UNCHECKED_CAST")
                    activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                    continue
                }
                // answer as a user would: accept the privacy dialog, "start" on the guide's last page
                val agree = dialog?.findViewById<View>(R.id.tv_agree)
                val pager = activity.findViewById<ViewPager>(R.id.vp)
                val start = activity.findViewById<View>(R.id.btn_start)
                if (agree != null && agree.hasOnClickListeners()) agree.performClick()
                else if (pager != null) {
                    pager.setCurrentItem(pager.adapter!!.count - 1, false)
                    idle()
                    if (start.isShown) start.performClick()
                }
            }
            repeat(10) { idle() }
            describe(activity, null).let { if (it != shown) println(it) }
            savePng(activity.window.decorView, File(System.getProperty("start.png", "target/start-app.png")))
        } finally {
            server.stop()
        }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(20)
    }

    private fun describe(activity: Activity, dialog: Dialog?): String {
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        val dialogTexts = mutableListOf<String>()
        dialog?.window?.decorView?.let { collect(it, dialogTexts) }
        return "== ${activity.javaClass.simpleName}\n   ${texts.joinToString(" | ")}" +
                (if (dialogTexts.isEmpty()) "" else "\n   [dialog] ${dialogTexts.joinToString(" | ")}")
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString().replace("\n", " ")
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    private fun savePng(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== last screen saved to ${file.absolutePath}")
    }

    companion object {
        /** Writes BASE_URL_KEY into the file of the app's DataStore (ChannelConfig: "<package>_DataStore"), then closes it. */
        @JvmStatic
        fun storeBaseUrl(url: String) {
            val pkg = R::class.java.`package`!!.name
            val filesDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("$pkg-dataDir").resolve("files").toFile()
            val job = Job()
            val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
                File(filesDir, "datastore/${pkg}_DataStore.preferences_pb")
            }
            runBlocking {
                store.edit { it[stringPreferencesKey("BASE_URL_KEY")] = url }
                job.cancelAndJoin()
            }
            println("== API stand-in at $url stored as BASE_URL_KEY")
        }
    }
}
