package app.user.account

import com.talradex.tuntu.util.showToast
import app.net.api.ApiService
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.user.ResetPsdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * country_code comes from activity.phoneNumber, so it reflects whatever CountryCodePhoneLoader
 * last stored there.
 */
internal class SendSmsCodeRequest(
        private val phone: String,
        private val activity: ResetPsdActivity,
) {

    /**
     * Requests a mobile verification code.
     *
     * This method makes a network request to send the mobile code and then updates the UI
     * to show the result.
     */
    suspend fun send() {
        // Make the network request to send the mobile code.
        val data = ApiService.holder.api.getMobileCode(
                mapOf("mobile" to phone, "type" to "5", "country_code" to activity.phoneNumber)
        )

        // Switch to the main thread and show a toast message with the result.
        GlobalScope.launch(Dispatchers.Main) {
            // The toast runs in GlobalScope, so send() returns before it shows. Only code 0 counts
            // as sent; otherwise the resource string is joined to the server message.
            if (data.code == 0) {
                showToast(activity.resources.getString(R.string.login_verify_send_phone))
            } else {
                showToast("${activity.resources.getString(2131820746)}:${data.message}")
            }
        }
    }
}
