/*
 * Sets up a form screen with four labelled fields. onCreate styles each label as a red asterisk
 * followed by grey text, gives the two editable fields a clear drawable, and attaches listeners,
 * each built with this activity, to the industry text, the size text and the commit button. The
 * public fields below hold state on the activity itself. On destroy a selection stored on
 * AreaSelectionFragment is reset, and touches that reach the activity close the soft keyboard.
 */
package com.talradex.tuntu.ui.my

import com.talradex.tuntu.util.setClearDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.DropDownItem
import com.talradex.tuntu.widget.MediumBoldTextView
import app.industry.AreaSelectionFragment
import app.ui.PersonnelSizeDialog
import ui.my.UpgradeEnterpriseDialogClick
import ui.my.UpgradeEnterpriseLoadClick
import ui.my.UpgradeEnterpriseSubmitClick

class UpgradeEnterpriseActivity : BaseActivity() {
    companion object {
        /**
         * Written into the first slot of AreaSelectionFragment.selectedPosition when this screen
         * is destroyed.
         */
        const val DEFAULT_ID = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_commit_enterprise
    }

    @JvmField var dropDownAdapter: PersonnelSizeDialog? = null
    @JvmField val industryItems: MutableList<DropDownItem> = java.util.ArrayList()
    @JvmField var companyName: String = ""
    @JvmField var selectedIndustryId: String = "-1"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Html.fromHtml with flags exists only from API 24 (N), so older releases take the
        // one-argument form; both branches render the same four labels from the same markup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val nameField: MediumBoldTextView = findViewById(R.id.tv_name)
            // Each label is two font elements: a red asterisk, then the label text in grey
            // #666666.
            nameField.text = Html.fromHtml(
                "<html>\n" +
                        "<body>\n" +
                        "<font size=\"24\" color=\"red\">*</font>\n" +
                        "<font size=\"24\" color=\"#666666\">公司全称</font>\n" +
                        "</body>\n" +
                        "</html>"
            )

            val enterpriseNameField: MediumBoldTextView = findViewById(R.id.tv_enterprise_name)
            enterpriseNameField.text = Html.fromHtml(
                "<html>\n" +
                        "<body>\n" +
                        "<font size=\"24\" color=\"red\">*</font>\n" +
                        "<font size=\"24\" color=\"#666666\">公司邮箱</font>\n" +
                        "</body>\n" +
                        "</html>"
            )

            val industryNameField: MediumBoldTextView = findViewById(R.id.tv_industry_name)
            industryNameField.text = Html.fromHtml(
                "<html>\n" +
                        "<body>\n" +
                        "<font size=\"24\" color=\"red\">*</font>\n" +
                        "<font size=\"24\" color=\"#666666\">所属行业</font>\n" +
                        "</body>\n" +
                        "</html>"
            )

            val sizeNameField: MediumBoldTextView = findViewById(R.id.tv_size_name)
            sizeNameField.text = Html.fromHtml(
                "<html>\n" +
                        "<body>\n" +
                        "<font size=\"24\" color=\"red\">*</font>\n" +
                        "<font size=\"24\" color=\"#666666\">员工规模</font>\n" +
                        "</body>\n" +
                        "</html>"
            )
        } else {
            val nameField: MediumBoldTextView = findViewById(R.id.tv_name)
            // FROM_HTML_MODE_COMPACT separates block elements with single line breaks rather than
            // blank lines.
            nameField.text = Html.fromHtml(
                "<html>\n" +
                        "<body>\n" +
                        "<font size=\"24\" color=\"red\">*</font>\n" +
                        "<font size=\"24\" color=\"#666666\">公司全称</font>\n" +
                        "</body>\n" +
                        "</html>", Html.FROM_HTML_MODE_COMPACT
            )

            val enterpriseNameField: MediumBoldTextView = findViewById(R.id.tv_enterprise_name)
            enterpriseNameField.text = Html.fromHtml(
                "<html>\n" +
                        "<body>\n" +
                        "<font size=\"24\" color=\"red\">*</font>\n" +
                        "<font size=\"24\" color=\"#666666\">公司邮箱</font>\n" +
                        "</body>\n" +
                        "</html>", Html.FROM_HTML_MODE_COMPACT
            )

            val industryNameField: MediumBoldTextView = findViewById(R.id.tv_industry_name)
            industryNameField.text = Html.fromHtml(
                "<html>\n" +
                        "<body>\n" +
                        "<font size=\"24\" color=\"red\">*</font>\n" +
                        "<font size=\"24\" color=\"#666666\">所属行业</font>\n" +
                        "</body>\n" +
                        "</html>", Html.FROM_HTML_MODE_COMPACT
            )

            val sizeNameField: MediumBoldTextView = findViewById(R.id.tv_size_name)
            sizeNameField.text = Html.fromHtml(
                "<html>\n" +
                        "<body>\n" +
                        "<font size=\"24\" color=\"red\">*</font>\n" +
                        "<font size=\"24\" color=\"#666666\">员工规模</font>\n" +
                        "</body>\n" +
                        "</html>", Html.FROM_HTML_MODE_COMPACT
            )
        }
        findViewById<TextView>(R.id.tv_industry_text).setOnClickListener(
            UpgradeEnterpriseLoadClick(
                this
            )
        )
        findViewById<TextView>(R.id.tv_size_text).setOnClickListener(UpgradeEnterpriseDialogClick(this))
        // Only the company name and email inputs get setClearDrawable; the industry and size
        // fields are TextViews that respond to clicks instead.
        val companyNameView = findViewById<AppCompatEditText>(R.id.tv_name_text)
        setClearDrawable(companyNameView)
        val emailView = findViewById<AppCompatEditText>(R.id.tv_enterprise_text)
        setClearDrawable(emailView)
        //提交
        findViewById<TextView>(R.id.btn_commit_on_trial).setOnClickListener(UpgradeEnterpriseSubmitClick(this))
    }


    /**
     * selectedPosition is reached through the class rather than an instance, so it outlives this
     * activity; resetting it to (DEFAULT_ID, -1) keeps this visit's value from remaining for
     * whatever reads it next.
     */
    override fun onDestroy() {
        super.onDestroy()
        AreaSelectionFragment.selectedPosition = Pair(DEFAULT_ID, -1)
    }

    /**
     * Activity.onTouchEvent receives only touches that no view consumed, so an ACTION_DOWN on
     * empty space hides the keyboard; a null event fails the action check and goes straight to
     * super.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val inputMethodManager: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Hiding the keyboard needs the focused view's window token; with no focused view
            // there is nothing to hide.
            if (this@UpgradeEnterpriseActivity.currentFocus?.windowToken != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
                inputMethodManager
                    .hideSoftInputFromWindow(
                        this@UpgradeEnterpriseActivity.currentFocus?.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
            }
        }
        // Hiding the keyboard does not consume the event; super still decides the return value.
        return super.onTouchEvent(event)
    }
}
