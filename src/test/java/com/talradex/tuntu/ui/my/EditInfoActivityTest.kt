/*
 * Edits the profile through each picker and checks what the server then stores. It also checks
 * that saving without changes keeps every detail and that a province-only profile shows just the
 * province. open resets the static AreaSelectionFragment.selectedPosition, which would otherwise
 * carry one test's area choice into the next. tap resets Clock.startTime so each picker actually
 * opens. In each case the saved id is the row position plus one: sex row 1 gives 2, profession row
 * 1 gives 2, interests rows 0 and 2 give 1 and 3.
 */
package com.talradex.tuntu.ui.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.industry.AreaSelectionFragment
import app.net.api.ApiService
import app.ui.CustomDialog
import app.util.Clock
import com.talradex.tuntu.R
import com.talradex.tuntu.model.PersonDetails
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.ApiServerRule
import support.PaySupport.signIn
import support.PaySupport.waitUntil
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class EditInfoActivityTest {
    @get:Rule
    val api = ApiServerRule()

    private fun open(): EditInfoActivity {
        AreaSelectionFragment.selectedPosition = Pair(0, -1)
        return Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()
    }

    private fun EditInfoActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps a view guarded by the one-second double-tap check, as a user does after a pause. */
    private fun tap(view: View) {
        Clock.startTime = 0
        view.performClick()
    }

    private fun row(list: () -> RecyclerView?, position: Int): View {
        // The lambda is evaluated again on each poll because the dialog and its RecyclerView may
        // not exist yet; a null list counts as not ready.
        waitUntil("row $position") { list()?.findViewHolderForAdapterPosition(position) != null }
        return list()!!.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads the saved details back from the server; the !! fails the test if the answer carries no
     * data.
     */
    private fun details(): PersonDetails = runBlocking { ApiService.holder.api.getUserDetail() }.data!!

    @Test
    fun savesEachPickedValueUnderTheFieldItIsSentAs() {
        signIn(api.server(), "13800000091")
        val screen = open()
        // A new member's nickname is their mobile number, so this waits for the details to load.
        waitUntil("the details") { screen.text(R.id.tv_nick) == "13800000091" }

        tap(screen.findViewById(R.id.cl_sex))
        row({ screen.dialog.recyclerView }, 1).performClick()
        assertEquals(screen.getString(R.string.woman), screen.text(R.id.tv_sex))

        tap(screen.findViewById(R.id.cl_birthday))
        val dateDialog = { screen.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().lastOrNull { it.customView?.findViewById<View>(R.id.datepicker) != null } }
        waitUntil("the date dialog") { dateDialog() != null }
        // Confirming without scrolling keeps today's date. The test waits until the picker has
        // wired the button.
        val confirm = dateDialog()!!.customView!!.findViewById<View>(R.id.tv_quit)
        waitUntil("the date picker") { confirm.hasOnClickListeners() }
        confirm.performClick()
        val today = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1. Day and month are written without zero
        // padding, so March becomes 3.
        val birthday = "${today.get(Calendar.YEAR)}-${today.get(Calendar.MONTH) + 1}-${today.get(Calendar.DAY_OF_MONTH)}"
        assertEquals(birthday, screen.text(R.id.tv_birthday))

        tap(screen.findViewById(R.id.cl_area))
        val area = { screen.supportFragmentManager.findFragmentByTag("AreaSelectionFragment") as AreaSelectionFragment? }
        row({ area()?.dialog?.findViewById(R.id.rv_left) }, 1).performClick()
        row({ area()?.dialog?.findViewById(R.id.rv_right) }, 1).performClick()
        // Row 1 on the left and row 1 on the right give Zhejiang-Ningbo, saved below as
        // province_id 2 and city_id 202.
        waitUntil("the city") { screen.text(R.id.tv_area) == "Zhejiang-Ningbo" }

        tap(screen.findViewById(R.id.cl_profession))
        row({ screen.dialog.recyclerView }, 1).performClick()
        assertEquals("Engineer", screen.text(R.id.tv_profession))

        tap(screen.findViewById(R.id.cl_interest))
        row({ screen.dialog.recyclerView }, 0).performClick()
        row({ screen.dialog.recyclerView }, 2).performClick()
        val done = screen.dialog.view.findViewById<View>(R.id.confirm_tv)
        waitUntil("the confirm button") { done.hasOnClickListeners() }
        done.performClick()
        // The two chosen interests are joined by a full-width comma.
        assertEquals("Games，Music", screen.text(R.id.tv_interest))

        tap(screen.findViewById(R.id.tv_commit))
        waitUntil("the saved details") { screen.isFinishing }
        val saved = details()
        assertEquals(2, saved.sex)
        assertEquals(birthday, saved.birthday)
        assertEquals(202, saved.city_id)
        assertEquals(2, saved.province_id)
        assertEquals(listOf(2), saved.job_ids)
        assertEquals(listOf(1, 3), saved.interest_ids)
    }

    @Test
    fun savingWithoutAChangeKeepsEveryDetail() {
        signIn(api.server(), "13800000092")
        runBlocking {
            ApiService.holder.api.setUserDetail(mapOf("sex" to 1, "birthday" to "1990-5-6", "city_id" to 301, "province_id" to 3,
                    "job_ids" to listOf(4), "interest_ids" to listOf(2, 4)))
        }
        val before = details()
        val screen = open()
        // Area and profession load separately, so the test waits for both. Province 3 with city
        // 301 shows as Beijing-Beijing, and job 4 shows as Teacher.
        waitUntil("the details") { screen.text(R.id.tv_area) == "Beijing-Beijing" && screen.text(R.id.tv_profession) == "Teacher" }
        assertEquals(screen.getString(R.string.man), screen.text(R.id.tv_sex))
        tap(screen.findViewById(R.id.tv_commit))
        waitUntil("the save") { screen.isFinishing }
        // Comparing the whole object catches any field the save dropped or changed.
        assertEquals(before, details())
    }

    /** A profile with a province but no city shows just the province as its area. */
    @Test
    fun aProvinceWithoutACityShowsJustTheProvince() {
        signIn(api.server(), "13800000093")
        runBlocking { ApiService.holder.api.setUserDetail(mapOf("province_id" to 3)) }
        val screen = open()
        waitUntil("the area") { screen.text(R.id.tv_area).startsWith("Beijing") }
        // The wait only checks the prefix; this exact check fails if a city part follows.
        assertEquals("Beijing", screen.text(R.id.tv_area))
    }
}
