/*
 * Robolectric tests of the form that upgrades a member to an enterprise account: company name,
 * email, industry and staff size. Helper functions open the form, wait for list rows and pick the
 * industry from a two-list bottom sheet. The first test fills every field and checks the request
 * body the server logged. The second submits the form after each field is filled and checks each
 * refusal message, and that no upgrade request reached the server.
 */
package com.talradex.tuntu.ui.my

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.industry.AreaSelectionFragment
import com.talradex.tuntu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.ApiServerRule
import support.PaySupport.signIn
import support.PaySupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class UpgradeEnterpriseActivityTest {
    @get:Rule
    val api = ApiServerRule()

    private fun open(): UpgradeEnterpriseActivity {
        // selectedPosition is set on AreaSelectionFragment itself, not on a sheet instance, so it
        // is reset before each form is built and every test starts from the same selection.
        AreaSelectionFragment.selectedPosition = Pair(0, -1)
        return Robolectric.buildActivity(UpgradeEnterpriseActivity::class.java).setup().get()
    }

    /**
     * The list is passed as a function and called again on every poll, because the sheet or the
     * drop-down may not exist yet when waiting starts.
     */
    private fun row(list: () -> RecyclerView?, position: Int): View {
        waitUntil("row $position") { list()?.findViewHolderForAdapterPosition(position) != null }
        return list()!!.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun UpgradeEnterpriseActivity.pickIndustry() {
        findViewById<View>(R.id.tv_industry_text).performClick()
        // The sheet is looked up by its tag on each call, since it is only added after the click
        // above.
        val sheet = { supportFragmentManager.findFragmentByTag("IndustrySelectionFragment") as AreaSelectionFragment? }
        // Left row 1 and then right row 0 give "Finance-Banking", which the first test expects to
        // be sent as industry_id "21".
        row({ sheet()?.dialog?.findViewById(R.id.rv_left) }, 1).performClick()
        row({ sheet()?.dialog?.findViewById(R.id.rv_right) }, 0).performClick()
        waitUntil("the industry") { findViewById<TextView>(R.id.tv_industry_text).text.toString() == "Finance-Banking" }
    }

    private fun UpgradeEnterpriseActivity.submitRefused(message: String) {
        findViewById<View>(R.id.btn_commit_on_trial).performClick()
        waitUntil(message) { ShadowToast.getTextOfLatestToast() == message }
    }

    @Test
    fun upgradesWithTheChosenIndustryAndStaffSize() {
        signIn(api.server(), "13800000131")
        val form = open()
        form.pickIndustry()
        form.findViewById<View>(R.id.tv_size_text).performClick()
        // Drop-down row 2 is "101-500", which is sent as enterprise_size_id "3".
        row({ form.dropDownAdapter?.recyclerView }, 2).performClick()
        assertEquals("101-500", form.findViewById<TextView>(R.id.tv_size_text).text.toString())
        form.findViewById<EditText>(R.id.tv_name_text).setText("Acme Ltd")
        form.findViewById<EditText>(R.id.tv_enterprise_text).setText("it@acme.example")

        form.findViewById<View>(R.id.btn_commit_on_trial).performClick()
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        waitUntil("the success page") { shadowOf(form).peekNextStartedActivity() != null }
        assertEquals(CommitSuccessActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        val company = (api.server().logs("upgrade").single() as Map<*, *>)["company"] as Map<*, *>
        // The whole company map is compared, so any extra or missing field fails the test.
        assertEquals(mapOf("company" to "Acme Ltd", "company_email" to "it@acme.example", "industry_id" to "21", "enterprise_size_id" to "3"), company)
    }

    @Test
    fun refusesAnIncompleteForm() {
        signIn(api.server(), "13800000132")
        val form = open()
        // The refusals come in this order: name, email, industry, then size. Each field is filled
        // only after its own message has been seen.
        form.submitRefused("请输入完整的公司名称")
        form.findViewById<EditText>(R.id.tv_name_text).setText("Acme Ltd")
        form.submitRefused("请输入完整的公司邮箱")
        form.findViewById<EditText>(R.id.tv_enterprise_text).setText("it@acme.example")
        form.submitRefused("请选择行业类型")
        form.pickIndustry()
        form.submitRefused("请选择员工规模")
        // None of the refused submits sent an upgrade request.
        assertTrue(api.server().logs("upgrade").isEmpty())
    }
}
