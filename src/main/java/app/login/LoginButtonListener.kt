/*
 * Handles taps on the SMS login button. Repeat taps are ignored, and the tap is logged to two
 * analytics calls. The phone number, verification code and country code are then read from the
 * fragment's view. If all checks pass, LoginViewModel is asked to log in with them.
 */
package app.login

import com.talradex.tuntu.util.showToast
import com.talradex.tuntu.util.gaEventPoint
import com.talradex.tuntu.util.trackEvent
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.widget.MediumBoldTextView
import app.util.Clock

class LoginButtonListener(private val owner: LoginWithSmsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Ignore clicks that come less than a second after the previous one
        val currentTimeMillis = System.currentTimeMillis()
        // Clock.startTime is reset on every tap, even a rejected one. So taps at 0, 600 and 1200
        // ms are all dropped after the first, since each gap is under 1000.
        val isClickAllowed = currentTimeMillis - Clock.startTime >= 1000L
        Clock.startTime = currentTimeMillis
        if (!isClickAllowed) return
        
        // If the fragment has no activity, both analytics calls are skipped.
        owner.activity?.let { trackEvent(it, "login-button") }
        owner.activity?.let { gaEventPoint(it, mutableMapOf("eventCategory" to "login-button", "eventAction" to "default")) }
        
        val phoneNumber = owner.requireView().findViewById<AppCompatEditText>(R.id.et_phone).text.toString()
        val verifyCode = owner.requireView().findViewById<AppCompatEditText>(R.id.et_verify_code).text.toString()
        val countryCode = owner.requireView().findViewById<MediumBoldTextView>(R.id.tv_country_code).text.toString()
        
        // The checks run in order, and only the first failing one shows its toast.
        when {
            phoneNumber.isEmpty() -> {
                showToast(owner.resources.getString(R.string.login_input_phone_code))
                return
            }
            verifyCode.isEmpty() -> {
                showToast(owner.resources.getString(R.string.logoff_verification_code))
                return
            }
            // The agreement checkbox is looked up in the host activity's layout, not the
            // fragment's view.
            !(owner.activity as LoginActivity).findViewById<AppCompatCheckBox>(R.id.cb_user_agreement).isChecked -> {
                showToast(owner.resources.getString(R.string.login_confirm_protocol))
                return
            }
        }
        
        // This is reached only when all three checks pass. The raw field text is passed as read,
        // without trimming.
        LoginViewModel.requestLogin(
            owner.viewModel,
            "2",
            phoneNumber,
            null,
            countryCode,
            verifyCode,
            null, null, null, 0
        )
    }
}
