package com.talradex.tuntu.ui.language

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.currentLocale
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.PaySupport.waitUntil
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {

    @Test
    fun choosingChineseStoresItAndRestartsTheMainScreen() {
        // nothing stored yet: the list follows the system language (English here)
        val screen = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.rv_language)
        waitUntil("both languages") { rv.findViewHolderForAdapterPosition(1) != null }
        val chinese = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("简体中文", chinese.findViewById<TextView>(R.id.tv_language).text.toString())
        assertEquals(View.GONE, chinese.findViewById<View>(R.id.iv_done).visibility)
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_done).visibility)

        chinese.performClick()
        val main = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        assertTrue(screen.isFinishing)
        waitUntil("the stored language") { runBlocking { currentLocale() } == Locale.CHINA }
        // each screen opened from now on shows it
        val restarted = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        assertEquals(Locale.CHINA, restarted.resources.configuration.locales[0])
    }
}
