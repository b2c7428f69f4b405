/*
 * Asks the server to text a verification code, reading the phone number and country code straight
 * from the screen's views, then reports the outcome on the main thread.
 */
package app.user.account

import com.talradex.tuntu.util.showToast
import android.widget.EditText
import android.widget.TextView
import app.net.api.ApiService
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.user.ForgetPasswordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun ForgetPasswordActivity.sendSmsCodeJob() {
    val result = ApiService.holder.api.getMobileCode(
        mapOf(
            "mobile" to findViewById<EditText>(R.id.et_phone).text.toString(),
            "type" to "3",
            "country_code" to findViewById<TextView>(R.id.tv_country_code).text.toString()
        )
    )
    GlobalScope.launch(Dispatchers.Main) {
        when (result.code) {
            0 -> {
                showToast("验证码已发送至手机")
            }

            else -> {
                // For any non-zero code, the server's message is appended to the failure toast.
                showToast("获取验证码失败:" + result.message)
            }
        }
    }
}
