/*
 * Submits a password reset from the forget-password screen: the five values go unchanged to the
 * forget-password endpoint, and the result code is then handled on the main thread.
 */
package app.user.account

import com.talradex.tuntu.util.showToast
import app.net.api.ApiService
import com.talradex.tuntu.ui.user.ForgetPasswordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun ForgetPasswordActivity.resetPasswordJob(
    newPassword: String,
    confirmPassword: String,
    mobile: String,
    mobileCode: String,
    countryCode: String

) {
    val result = ApiService.holder.api.forgetPassword(
        mapOf(
            "new_password" to newPassword,
            "confirm_password" to confirmPassword,
            "mobile" to mobile,
            "mobile_code" to mobileCode,
            "country_code" to countryCode
        )
    )
    GlobalScope.launch(Dispatchers.Main) {
        // Code 0 shows a toast and closes the screen; any other code shows a different toast and
        // leaves the screen open.
        when (result.code) {
            0 -> {
                showToast("重置成功")
                finish()

            }

            else -> {
                showToast("重置失败")
            }
        }
    }
}
