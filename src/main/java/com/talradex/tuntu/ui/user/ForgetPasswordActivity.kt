/*
 * Forgot-password screen that shows a dialing code, four input fields and three click handlers.
 * onCreate reads the saved country code from the app DataStore inside launch, then switches to the
 * main dispatcher to write it into tv_country_code. onActivityResult rewrites that same text view
 * when a result arrives under countryCodeRequestCode. verifyCodeTimer is built in onCreate around
 * the verify-code text view, and onDestroy cancels and clears it. Focus changes on the inputs swap
 * the iv_bird image between the password and uid drawables.
 */
package com.talradex.tuntu.ui.user

import com.talradex.tuntu.util.setClearDrawable
import com.talradex.tuntu.util.launch
import app.channel.ChannelConfig.dataStore
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity

import app.user.account.CountryCodeClickListener
import app.user.account.ForgetPasswordSubmitListener
import app.user.account.SendCodeClickListener
import app.util.BooleanPrefFlow
import app.util.CodeCountDownTimer
import app.util.DoublePrefFlow
import app.util.FloatPrefFlow
import app.util.IntPrefFlow
import app.util.LongPrefFlow
import app.util.StringPrefFlow
import app.util.StringSetFlow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

import kotlin.reflect.KClass

class ForgetPasswordActivity : BaseActivity(), View.OnFocusChangeListener {
    companion object {
        /**
         * A stored country code equal to this counts as unset, so a stored 0 displays "+86" while
         * a stored 44 displays "+44".
         */
        const val INITIAL_VALUE: Int = 0
    }

    @JvmField var verifyCodeTimer: CountDownTimer? = null
    /**
     * onActivityResult handles only results whose request code equals this value and ignores all
     * others.
     */
    @JvmField val countryCodeRequestCode = 4

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            countryCodeRequestCode -> {
                // Bundle.getInt returns 0 for a missing key, so a result without "country_code"
                // shows "+0". A null data or extras makes the concatenation show "+null".
                if (resultCode == Activity.RESULT_OK) {
                    findViewById<TextView>(R.id.tv_country_code).text =
                        "+" + data?.extras?.getInt("country_code")
                }
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgetpassword)
        launch({
            // Reads the stored country code once, picking the preference flow by the value type.
            val key = "data_store_select_country_code"
            // The type is fixed to Int, so only the IntPrefFlow branch runs. first() takes a
            // single value and then stops collecting.
            val valueType: KClass<*> = Int::class
            val countryCode: Int = when (valueType) {
                Int::class -> IntPrefFlow(MyApplication.context.dataStore.data, key).first() as Int
                String::class -> StringPrefFlow(MyApplication.context.dataStore.data, key).first() as Int
                Boolean::class -> BooleanPrefFlow(MyApplication.context.dataStore.data, key).first() as Int
                Float::class -> FloatPrefFlow(MyApplication.context.dataStore.data, key).first() as Int
                Long::class -> LongPrefFlow(MyApplication.context.dataStore.data, key).first() as Int
                Double::class -> DoublePrefFlow(MyApplication.context.dataStore.data, key).first() as Int
                Set::class -> StringSetFlow(MyApplication.context.dataStore.data, key).first() as Int
                else -> throw IllegalArgumentException("Type not supported: " + Int::class.javaObjectType)
            }
            // View text must be set on the main thread, which is why this switch comes after the
            // read.
            withContext(Dispatchers.Main) {
                findViewById<TextView>(R.id.tv_country_code).text =
                    "+${if (countryCode == INITIAL_VALUE) 86 else countryCode}"
            }
        })
        // The timer is kept in a field so onDestroy can cancel it.
        verifyCodeTimer = CodeCountDownTimer(
            findViewById<TextView>(R.id.tv_get_phone_verify_code), 59000L, 1000L, null, null, null, 0x38
        )
        // Each of the four inputs uses this activity as its focus listener and gets a clear
        // drawable from setClearDrawable.
        findViewById<EditText>(R.id.et_phone).setOnFocusChangeListener(this)
        setClearDrawable(findViewById<EditText>(R.id.et_phone))
        findViewById<EditText>(R.id.et_phone_verify_code).setOnFocusChangeListener(this)
        setClearDrawable(findViewById<EditText>(R.id.et_phone_verify_code))
        findViewById<EditText>(R.id.et_password).setOnFocusChangeListener(this)
        setClearDrawable(findViewById<EditText>(R.id.et_password))
        findViewById<EditText>(R.id.et_password_confirm).setOnFocusChangeListener(this)
        setClearDrawable(findViewById<EditText>(R.id.et_password_confirm))
        findViewById<TextView>(R.id.tv_country_code).setOnClickListener(CountryCodeClickListener(this))
        findViewById<TextView>(R.id.tv_get_phone_verify_code).setOnClickListener(SendCodeClickListener(this))
        findViewById<Button>(R.id.btn_reset_password).setOnClickListener(ForgetPasswordSubmitListener(this));
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from reaching the views of a destroyed activity. Clearing
        // the field drops the reference to the timer.
        verifyCodeTimer?.let {
            it.cancel()
            verifyCodeTimer = null
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus leaves the image unchanged; only the field that gains focus decides which
        // drawable is shown.
        if (!hasFocus) return
        // Views are compared by reference. The phone field, the code field and any other view all
        // fall through to the uid drawable.
        if (v == findViewById<EditText>(R.id.et_password) || v == findViewById<EditText>(R.id.et_password_confirm)) {
            findViewById<ImageView>(R.id.iv_bird).setImageResource(R.drawable.password)
        } else {
            findViewById<ImageView>(R.id.iv_bird).setImageResource(R.drawable.uid)
        }
    }
}
