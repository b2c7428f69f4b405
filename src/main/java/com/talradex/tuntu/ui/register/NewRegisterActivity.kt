/*
 * Runs phone-number registration: it logs page-view events, shows a country calling code, styles
 * the phone, verification-code and password fields, and builds a tappable agreement line. Clicks
 * go to listener objects, and the view model's LiveData results go to observer objects, each given
 * this activity. The shown country code comes from the stored preference on start, or from a
 * picker result in onActivityResult. A verification-code timer is created in onCreate, then
 * cancelled and cleared in onDestroy.
 */
package com.talradex.tuntu.ui.register

import app.util.setTransparentStatusBar
import app.ui.DrawableUtilsKt
import com.talradex.tuntu.util.setClearDrawable
import com.talradex.tuntu.util.launch
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseVmActivity
import app.channel.ChannelConfig
import app.industry.CountdownResetObserver
import app.industry.CountryCodeClickListener
import app.industry.FinishActivityAction
import app.industry.FinishClickListener
import app.industry.LoginResultObserver
import app.industry.RegisterClickListener
import app.industry.RegisterResultObserver
import app.industry.RegisterViewModel
import app.industry.SendCodeClickListener
import app.industry.SendCodeObserver
import app.util.CodeCountDownTimer
import app.util.SpanTextBuilder
import app.ui.LinkClickableSpan
import com.talradex.tuntu.util.trackEvent
import com.talradex.tuntu.util.gaEventPointPageView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talradex.tuntu.widget.TitleBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

class NewRegisterActivity : BaseVmActivity<RegisterViewModel>() {

    // Views of the layout, looked up by id where they are used.
    private val tv_country_code get() = findViewById<TextView>(R.id.tv_country_code)
    private val et_phone get() = findViewById<EditText>(R.id.et_phone)
    private val et_verify_code get() = findViewById<EditText>(R.id.et_verify_code)
    private val et_psd get() = findViewById<EditText>(R.id.et_psd)
    private val tv_verify_code get() = findViewById<TextView>(R.id.tv_verify_code)
    private val tv_protocol get() = findViewById<TextView>(R.id.tv_protocol)
    private val bt_register get() = findViewById<View>(R.id.bt_register)
    private val title_bar get() = findViewById<TitleBar>(R.id.title_bar)
    private val bt_back get() = findViewById<View>(R.id.bt_back)

    /**
     * A public field with no accessors; it holds the CodeCountDownTimer made in onCreate and is
     * null again after onDestroy.
     */
    @JvmField var countDownTimer: CountDownTimer? = null

    /**
     * Declares RegisterViewModel as the type of the viewModel whose LiveData is observed below.
     */
    override fun getViewModelClass(): Class<RegisterViewModel> = RegisterViewModel::class.java

    companion object {
        const val defaultValue = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is handled, and other results leave the shown code
        // unchanged; an extra of 44 shows "+44".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            tv_country_code.text = "+${data?.extras?.getInt("country_code")}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set here, after super.onCreate, and the view getters below rely on it
        // being in place.
        setContentView(R.layout.activity_new_register)

        // Both tracking calls tag this page as register-number, and the first also carries the
        // channel name.
        trackEvent(
            this,
            "register-number",
            mapOf("channel-id" to ChannelConfig.channelName)
        )
        gaEventPointPageView(this, mutableMapOf("documentTitle" to "register-number"))

        // 获取之前选中的手机国家区号
        launch({
            // type is fixed to Int::class, so the when takes its first branch: the first value of
            // the int preference from the data store, or 0 when the key is absent.
            val type: KClass<*> = Int::class
            val countryCode = when (type) {
                Int::class -> with(ChannelConfig) { MyApplication.context.dataStore }.data
                    .map { it[intPreferencesKey("data_store_select_country_code")] }
                    .first() ?: 0
                String::class -> with(ChannelConfig) { MyApplication.context.dataStore }.data
                    .map { it[stringPreferencesKey("data_store_select_country_code")] }
                    .first() as Int
                Boolean::class -> with(ChannelConfig) { MyApplication.context.dataStore }.data
                    .map { it[booleanPreferencesKey("data_store_select_country_code")] }
                    .first() as Int
                Float::class -> with(ChannelConfig) { MyApplication.context.dataStore }.data
                    .map { it[floatPreferencesKey("data_store_select_country_code")] }
                    .first() as Int
                Long::class -> with(ChannelConfig) { MyApplication.context.dataStore }.data
                    .map { it[longPreferencesKey("data_store_select_country_code")] }
                    .first() as Int
                Double::class -> with(ChannelConfig) { MyApplication.context.dataStore }.data
                    .map { it[doublePreferencesKey("data_store_select_country_code")] }
                    .first() as Int
                Set::class -> with(ChannelConfig) { MyApplication.context.dataStore }.data
                    .map { it[stringSetPreferencesKey("data_store_select_country_code")] }
                    .first() as Int
                else -> throw IllegalArgumentException("Type not supported: ${Int::class.javaObjectType}")
            }
            // The text is set on the main thread. A stored or missing value becomes 0 and shows
            // "+86", while a stored 1 shows "+1".
            withContext(Dispatchers.Main) {
                // 没选中之前，默认为中国手机号
                val model = if (countryCode == 0) 86 else countryCode
                tv_country_code.text = "+${model}"
            }
        })

        setTransparentStatusBar(null)
        // Each input field gets the #252739 fill with 12f corners, and then a clear icon.
        DrawableUtilsKt.setRoundedBackground(et_phone, "#252739", 12f)
        DrawableUtilsKt.setRoundedBackground(et_verify_code, "#252739", 12f)
        DrawableUtilsKt.setRoundedBackground(et_psd, "#252739", 12f)
        setClearDrawable(et_phone)
        setClearDrawable(et_verify_code)
        setClearDrawable(et_psd)
        // 59 * 1000L is 59000; this value and 1000 are the first two numbers passed, and the timer
        // is bound to tv_verify_code.
        countDownTimer = CodeCountDownTimer(tv_verify_code, 59 * 1000L, 1000, null, null, null, 0x38)
        // LinkMovementMethod is what lets the click spans set below react to taps.
        tv_protocol.movementMethod = LinkMovementMethod.getInstance()
        // Each bracketed title is followed by its colour and its own LinkClickableSpan; run
        // returns builder, which becomes the text of tv_protocol.
        tv_protocol.text = SpanTextBuilder("已阅读并同意").run {
            setText("《隐私政策》")
            foregroundColor = Color.parseColor("#A1B4CC")
            setClickSpan(
                LinkClickableSpan(
                    this@NewRegisterActivity,
                    "portal.example/views/protocol/terms-of-service/app/android"
                )
            )

            setText("和")
            setText("《用户协议》")
            foregroundColor = Color.parseColor("#A1B4CC")
            setClickSpan(
                LinkClickableSpan(
                    this@NewRegisterActivity,
                    "portal.example/views/protocol/terms-of-service"
                )
            )
            flush()
            builder
        }


        // Each listener receives this activity: one for sending the code, one for registering, and
        // one for picking the country code.
        tv_verify_code.setOnClickListener(SendCodeClickListener(this))
        bt_register.setOnClickListener(RegisterClickListener(this))
        tv_country_code.setOnClickListener(CountryCodeClickListener(this))
        // The safe calls skip setting a handler when the layout has no such view.
        title_bar?.setOnBackClickListener(FinishActivityAction(this))
        bt_back?.setOnClickListener(FinishClickListener(this))


        // LiveData delivers to these observers only while this activity's lifecycle is active, and
        // it removes them on destroy.
        viewModel.verifyCodeResult.observe(this, SendCodeObserver(this))
        viewModel.errorLiveData3.observe(this, CountdownResetObserver(this))
        viewModel.registerResult.observe(this, RegisterResultObserver(this))
        viewModel.loginResult.observe(this, LoginResultObserver(this))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the timer from ticking into tv_verify_code after the screen is gone,
        // and clearing the field drops the reference.
        countDownTimer?.cancel()
        countDownTimer = null
        // Clearing the text drops the spans, whose LinkClickableSpan objects were given this
        // activity.
        tv_protocol.text = null
    }
}
