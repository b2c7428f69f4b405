/*
 * Second step of closing an account. On open, it shows a prompt built around the user's phone
 * number and immediately asks the server to text a verification code. The log-off button gets the
 * reason passed in from the previous screen. The resend button stays disabled while a request is
 * in flight and during the 60-second countdown. The countdown is created once, reused on every
 * resend, and cancelled when the screen is destroyed.
 */
package com.talradex.tuntu.ui.user

import app.channel.ChannelConfig.dataStore
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import app.net.api.ApiService
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.User
import app.util.BooleanPrefFlow
import app.util.CodeCountDownTimer
import app.util.DoublePrefFlow
import app.util.FloatPrefFlow
import app.util.IntPrefFlow
import app.util.LongPrefFlow
import app.util.StringSetFlow
import app.util.SpanTextBuilder
import app.util.StringPrefFlow
import app.user.account.LogOffResendListener
import app.user.account.LogOffStepTwoListener
import kotlin.jvm.internal.Ref
import com.talradex.tuntu.util.launch
import com.talradex.tuntu.util.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class LogOffActivityTwo : BaseActivity() {
    private var countDownTimer: CodeCountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_log_off_two
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //接收上一个界面传过来的注销的理由 传递给下一个页面发送请求 带过去
        val reason = intent.getStringExtra("reason")
        Log.e("test", "reason2:" + reason)
        findViewById<TextView>(R.id.btn_logoff_quit).setOnClickListener(
            LogOffStepTwoListener(
                this,
                Ref.ObjectRef<String?>().apply { element = reason }
            )
        )
        findViewById<TextView>(R.id.btn_again).setOnClickListener(
            LogOffResendListener(
                this
            )
        )
        val mobileView = findViewById<TextView>(R.id.tv_code_mobile)
        // The prompt is assembled from three text pieces with the username in the middle; a null
        // username becomes an empty string.
        val spanBuilder: SpanTextBuilder = SpanTextBuilder("请输入")
        spanBuilder.setText(User.getUser().username ?: "")
        spanBuilder.foregroundColor = Color.parseColor("#00A874")
        spanBuilder.setText("收到的短信")
        spanBuilder.flush()
        mobileView.text = spanBuilder.builder
        // The first code request is sent right away, with no button press needed.
        getCode()
    }

    fun getCode() {
        // The button is disabled before the request starts. It is turned back on by a failed
        // response, by the error handler, or when the countdown ends, whichever comes first.
        findViewById<TextView>(R.id.btn_again).isEnabled = false
        launch({
            // Reads the selected country code from the data store
            val key = "data_store_select_country_code"
            // The type is fixed to Int, so only the IntPrefFlow branch ever runs; the other
            // branches and the final cast exist only to satisfy the generic lookup.
            val type: KClass<*> = Int::class
            val countryCode = when (type) {
                Int::class -> IntPrefFlow(MyApplication.context.dataStore.data, key).first()
                String::class -> StringPrefFlow(MyApplication.context.dataStore.data, key).first()
                Boolean::class -> BooleanPrefFlow(MyApplication.context.dataStore.data, key).first()
                Float::class -> FloatPrefFlow(MyApplication.context.dataStore.data, key).first()
                Long::class -> LongPrefFlow(MyApplication.context.dataStore.data, key).first()
                Double::class -> DoublePrefFlow(MyApplication.context.dataStore.data, key).first()
                Set::class -> StringSetFlow(MyApplication.context.dataStore.data, key).first()
                else -> throw IllegalArgumentException("Type not supported: " + Int::class.javaObjectType)
            } as Int

            val result = ApiService.holder.api.getMobileCode(
                mapOf(
                    "mobile" to (User.getUser().username.toString()),
                    "type" to "4",
                    "country_code" to (if (countryCode == DEFAULT_COUNTRY_CODE) "+86" else "+${countryCode}")
                )
            )

            // The network call ran on the launch coroutine, so UI changes are moved onto the main
            // thread.
            GlobalScope.launch(Dispatchers.Main) {
                if (result.code == 0) {
                    showToast(resources.getString(R.string.logoff_send_success))
                    if (null == countDownTimer) {
                        // 60000 ms counted in 1000 ms steps gives 60 ticks before the finish
                        // callback re-enables the resend button.
                        countDownTimer = CodeCountDownTimer(
                            findViewById(R.id.tv_ver_time),
                            60000,
                            1000,
                            "",
                            "accout"
                        ) {
                            findViewById<TextView>(R.id.btn_again).isEnabled = true
                        }
                    }
                    countDownTimer?.start()
                } else {
                    findViewById<TextView>(R.id.btn_again).isEnabled = true
                    showToast(resources.getString(R.string.logoff_send_fail))
                }
            }
        }, {
            // This error handler also re-enables the button, and the string it returns is handed
            // back to launch.
            GlobalScope.launch(Dispatchers.Main) {
                findViewById<TextView>(R.id.btn_again).isEnabled = true
            }
            "logoff getcode(): " + it.message
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks, so the timer never updates views after the activity is
        // gone.
        if (null != countDownTimer){
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    companion object {
        /**
         * A stored country code of 0 is treated as the default and mapped to +86.
         */
        const val DEFAULT_COUNTRY_CODE = 0
    }
}
