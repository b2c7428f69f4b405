/*
 * Builds the app-submission screen: three input fields get clear icons, the commit button gets a
 * submit listener bound to this activity, the title shows a red asterisk before a string resource,
 * and both containers get rounded dark backgrounds. Touches that reach the activity itself hide
 * the soft keyboard.
 */
package com.talradex.tuntu.ui.my.uploadapp

import app.ui.DrawableUtilsKt
import com.talradex.tuntu.util.setClearDrawable
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import app.upload.SubmitClickListener
import android.view.View
import android.widget.EditText
import android.widget.TextView

class UpLoadAppActivity : BaseActivity() {

    // Views of the layout, looked up by id where they are used.
    private val et_upload_app_name get() = findViewById<EditText>(R.id.et_upload_app_name)
    /**
     * Each of these getters runs findViewById on every access, so no view is cached.
     */
    private val et_app_download_url get() = findViewById<EditText>(R.id.et_app_download_url)
    private val et_app_desc get() = findViewById<EditText>(R.id.et_app_desc)
    private val btn_commit get() = findViewById<View>(R.id.btn_commit)
    private val upload_app_titile get() = findViewById<TextView>(R.id.upload_app_titile)
    private val cl_up get() = findViewById<View>(R.id.cl_up)
    private val cl_down get() = findViewById<View>(R.id.cl_down)

    override fun getLayoutId(): Int {
        return R.layout.activity_uploadapp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setClearDrawable(et_upload_app_name)
        setClearDrawable(et_app_download_url)
        setClearDrawable(et_app_desc)
        btn_commit.setOnClickListener(SubmitClickListener(this))
        // The red asterisk comes first and the upload_apk_addr string follows in a light colour;
        // fromHtml turns both into styled text.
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
        // Both containers get the same #212333 fill and a 16f corner radius.
        DrawableUtilsKt.setRoundedBackground(
            cl_up,
            "#212333",
            16f
        )
        DrawableUtilsKt.setRoundedBackground(
            cl_down,
            "#212333",
            16f
        )
    }

    /**
     * 点击非输入框区域时收起键盘
     * */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Activity.onTouchEvent runs only for touches that no child view consumed, so a tap on an
        // input field does not reach here.
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Only ACTION_DOWN acts, so the keyboard is hidden once per gesture rather than on every
        // move, and a null event does nothing.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // With no focused view there is no window token to pass, so the hide call is skipped.
            if (currentFocus?.windowToken != null) {
                inputManager.hideSoftInputFromWindow(
                    currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
        // The event is still passed to the base class, so hiding the keyboard never consumes it.
        return super.onTouchEvent(event)
    }
}
