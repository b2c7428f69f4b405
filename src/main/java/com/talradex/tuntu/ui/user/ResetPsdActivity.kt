package com.talradex.tuntu.ui.user

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import app.user.account.CountryCodePhoneLoader
import app.user.account.ResetCodeClickListener
import app.user.account.ResetPasswordSubmitListener
import app.util.CodeCountDownTimer
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.User
import com.talradex.tuntu.util.launch

/**
 * Change password (logged in): the stored mobile with its country code, an SMS code, the new
 * password twice.
 */
class ResetPsdActivity : BaseActivity() {
    /**
     * Country code prefix of the mobile, e.g. "+86"; CountryCodePhoneLoader sets it from the stored
     * choice and the code request sends it.
     */
    @JvmField var phoneNumber: String = "+86"

    @JvmField var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_reset_psd
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mobile = User.getUser().mobile
        launch({ CountryCodePhoneLoader(this, mobile).load() })
        countDownTimer = CodeCountDownTimer(
            findViewById<TextView>(R.id.tv_get_phone_verify_code), 59000L, 1000L, null, null, null, 0x38
        )
        findViewById<TextView>(R.id.tv_get_phone_verify_code).setOnClickListener(ResetCodeClickListener(this, mobile))
        findViewById<TextView>(R.id.btn_reset_password).setOnClickListener(ResetPasswordSubmitListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
