/*
 * Tests the country code picker: the countries grouped under letter rows, the SideBar that jumps
 * the list to a letter, the search by English name, Chinese name or code, and the return of the
 * pick to the caller, to the stored preferences and to LoginActivity. Each test runs after
 * noChoiceYet() has set an ANDROID_ID and called freshInstall(). The views are measured and laid
 * out by hand through layout(), since the RecyclerView places rows only after a layout pass, and
 * touches reach the bar as raw MotionEvents from touch().
 */
package com.talradex.tuntu.ui.countrycode

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelConfig.dataStore
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.widget.SideBar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AccountSupport.freshInstall
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class ChooseCountryCodeActivityTest {

    /**
     * The same preferences key the screen writes; it is read back to check the stored pick.
     */
    private val key = intPreferencesKey("data_store_select_country_code")

    @Before
    fun noChoiceYet() {
        // the ANDROID_ID every real device has (the app's device id falls back to it; Robolectric has none)
        Settings.Secure.putString(MyApplication.context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        freshInstall()
    }

    /**
     * Width is fixed at 1080 exactly, so the rows and the bar get a known size; only the height
     * differs per call.
     */
    private fun layout(view: View, height: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, height)
    }

    private fun touch(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        // x = 5 keeps the touch inside the bar; only y chooses the letter.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5f, y, 0))
    }

    @Test
    fun everyCountryListedWithLettersFoundByNameOrCodeThenThePickIsReturnedStoredAndShownOnLogin() {
        val activity = Robolectric.buildActivity(ChooseCountryCodeActivity::class.java).setup().get()
        // four fixed countries first, then one letter row per pinyin initial of code.json
        assertEquals(listOf(86, 852, 853, 886), activity.cities.take(4).map { it.code })
        assertEquals("A", activity.cities[4].pinyin)
        assertEquals(0, activity.cities[4].type)

        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        val bar = activity.findViewById<SideBar>(R.id.side_bar)
        val letter = activity.findViewById<TextView>(R.id.tv_letter)
        layout(rv, 300)
        // 26 letters at 40 px each, so y = 12.5 × 40 = 500 falls in slot 12, counting from 0,
        // which is "M".
        layout(bar, 26 * 40)
        touch(bar, MotionEvent.ACTION_DOWN, 40 * 12.5f) // "M"
        assertEquals(View.VISIBLE, letter.visibility)
        assertEquals("M", letter.text.toString())
        // A second layout pass applies the scroll to "M" before the first visible row is asked
        // for.
        layout(rv, 300)
        assertEquals(activity.cities.indexOfFirst { it.pinyin == "M" }, activity.layoutManager!!.findFirstVisibleItemPosition())
        // Lifting the finger hides the letter overlay again.
        touch(bar, MotionEvent.ACTION_UP, 0f)
        assertEquals(View.GONE, letter.visibility)

        // every country, under the letters of their pinyin; the search finds one by English name, Chinese name and code
        assertEquals("ABCDEFGHJKLMNPRSTWXYZ", activity.cities.filter { it.type == 0 }.joinToString("") { it.pinyin })
        val search = activity.findViewById<EditText>(R.id.et_search)
        for (query in listOf("nepal", "尼泊尔", "977")) {
            // Clearing before each query makes every search filter the full list, not the result
            // of the one before.
            search.setText("") // the whole list again, at once
            search.setText(query)
            // The filter result arrives asynchronously; only Nepal, code 977, must remain.
            waitUntil("the search result for $query") { activity.adapter!!.cities.map { it.code } == listOf(977) }
        }
        // A taller layout gives row 0 a view holder that can be clicked.
        layout(rv, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(977, shadowOf(activity).resultIntent.getIntExtra("country_code", 0))
        // The DataStore write lands asynchronously, so the first value of its flow is polled until
        // it holds 977.
        waitUntil("the stored choice") { runBlocking { MyApplication.context.dataStore.data.first()[key] } == 977 }

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The login screen reads the stored code and shows it with a leading "+".
        waitUntil("the login screen's code") { login.findViewById<TextView>(R.id.tv_country_code).text.toString() == "+977" }
        // Runs the main looper's pending tasks before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun clearingASearchShowsTheWholeListAsAtFirst() {
        val activity = Robolectric.buildActivity(ChooseCountryCodeActivity::class.java).setup().get()
        // Each row's divider visibility before any search, to compare with after clearing.
        val atFirst = activity.cities.map { it.visibility }
        val search = activity.findViewById<EditText>(R.id.et_search)
        search.setText("ne")
        // "ne" must match more than one country but not all, so a filtered list was really shown.
        waitUntil("several matches for ne") { activity.adapter!!.cities.size in 2 until activity.cities.size }
        search.setText("")
        // the same rows, each with the divider (view_line) shown or hidden as before the search
        assertEquals(activity.cities, activity.adapter!!.cities)
        assertEquals(atFirst, activity.adapter!!.cities.map { it.visibility })
    }
}
