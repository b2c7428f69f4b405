package com.talradex.tuntu.ui.user

import android.os.Bundle
import android.widget.TextView
import app.user.account.LogOffSubmitListener
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import kotlin.jvm.internal.Ref

/**
 * Last step of deleting the account: submits the SMS code and the reason of the steps before.
 */
class LogOffActivityThree : BaseActivity() {
    /**
     * The SMS code entered on LogOffActivityTwo (intent "code").
     */
    @JvmField var code: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_log_off_three
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        code = intent.getStringExtra("code") ?: ""
        val reason = Ref.ObjectRef<String?>().apply { element = intent.getStringExtra("reason") }
        findViewById<TextView>(R.id.btn_logoff_confirm).setOnClickListener(LogOffSubmitListener(this, reason))
    }
}
