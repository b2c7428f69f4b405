package com.talradex.tuntu.ui.my.uploadapp

import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import app.upload.SubmitClickListener
import app.main.core.widget.setRoundedBackground
import app.shared.lib.common.ext.helper.configureInput
import kotlinx.android.synthetic.main.activity_uploadapp.*

class UpLoadAppActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_uploadapp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        et_upload_app_name.configureInput()
        et_app_download_url.configureInput()
        et_app_desc.configureInput()
        btn_commit.setOnClickListener(SubmitClickListener(this))
        // Renders a red asterisk ahead of the upload_apk_addr text, each in its own font colour.
        upload_app_titile.text =
            Html.fromHtml(
                "<html>\n" +
                        "<body>\n" +
                        "<font size=\"24\" color=\"red\">*</font>\n" +
                        "<font size=\"24\" color=\"#DFE0EC\">${
                            resources.getString(
                                R.string.upload_apk_addr
                            )
                        }</font>\n" +
                        "</body>\n" +
                        "</html>"

            )
        cl_up.setRoundedBackground(
            "#212333",
            16f
        )
        cl_down.setRoundedBackground(
            "#212333",
            16f
        )
    }

    /**
     * 点击非输入框区域时收起键盘
     * */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // onTouchEvent only receives touches that no child view consumed, so taps on the input
        // fields themselves never reach here.
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // With no focused window there is no token to hide the keyboard from, so nothing is
            // done.
            if (currentFocus?.windowToken != null) {
                inputManager.hideSoftInputFromWindow(
                    currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
        // Returns the default result so normal touch handling still runs.
        return super.onTouchEvent(event)
    }
}
