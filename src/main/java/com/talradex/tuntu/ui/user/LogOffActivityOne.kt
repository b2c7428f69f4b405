package com.talradex.tuntu.ui.user

import android.os.Bundle
import android.widget.TextView
import app.user.account.LogOffStepOneListener
import app.user.account.ProtocolToggleListener
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity

/**
 * First step of deleting the account: the reason and the consent to the log-off protocol.
 */
class LogOffActivityOne : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_log_off_one
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.ctv_logoff_protocol).setOnClickListener(ProtocolToggleListener(this))
        findViewById<TextView>(R.id.btn_logoff_next).setOnClickListener(LogOffStepOneListener(this))
    }
}
