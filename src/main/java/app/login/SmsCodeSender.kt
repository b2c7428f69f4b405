/*
 * Sends a request for an SMS verification code built from the mobile number, the fragment's
 * country code label and the captcha result JSON. The outcome is reported as a toast on the main
 * thread.
 */
package app.login

import com.talradex.tuntu.util.showToast
import app.net.api.ApiService
import com.talradex.tuntu.R
import com.talradex.tuntu.widget.MediumBoldTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class SmsCodeSender(
    private val mobile: String,
    private val fragment: LoginWithSmsFragment,
    private val captchaData: String
) {
    /**
     * requireView throws if the fragment's view is gone, so this must run while that view exists.
     */
    suspend fun send() {
        val api = ApiService.holder.api
        val countryCode = fragment.requireView().findViewById<MediumBoldTextView>(R.id.tv_country_code).text.toString()
        // Both fields become empty strings if missing, but malformed captchaData makes the
        // JSONObject constructor throw.
        val randstr = JSONObject(captchaData).optString("randstr")
        val ticket = JSONObject(captchaData).optString("ticket")
        val request = mapOf(
            "mobile" to mobile,
            "type" to "2",
            "country_code" to countryCode,
            "rand_str" to randstr,
            "ticket" to ticket
        )
        val response = api.getMobileCode(request)
        GlobalScope.launch(Dispatchers.Main) {
            // Code 0 counts as sent; any other code shows the failure text followed by ":" and the
            // server message.
            if (response.code == 0) {
                showToast(fragment.resources.getString(R.string.login_verify_send_phone))
            } else {
                showToast(fragment.resources.getString(R.string.verification_code_send_fail) + ":" + response.message)
            }
        }
    }
}
