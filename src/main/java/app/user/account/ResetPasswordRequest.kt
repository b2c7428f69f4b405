package app.user.account

import com.talradex.tuntu.util.showToast
import android.content.Intent
import app.net.api.ApiService
import app.util.PasswordEncryptor
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogout
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.ui.user.ResetPsdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Both passwords go through PasswordEncryptor separately and are not compared here. Only a
 * response code of 0 takes the success path; any other shows the server's message.
 */
internal class ResetPasswordRequest(
        private val mobileCode: String,
        private val newPassword: String,
        private val confirmPassword: String,
        private val activity: ResetPsdActivity,
) {

    /**
     * Performs the password change operation.
     *
     * It sends a request to the API to change the password, then
     * it clears user data, shows a success message, and navigates to the main and login activities.
     */
    suspend fun request() {
        // Make the network request to change the password.
        val result = ApiService.holder.api.changePassword(
                mapOf(
                        "mobile_code" to mobileCode,
                        "new_password" to PasswordEncryptor.encrypt(newPassword),
                        "confirm_password" to PasswordEncryptor.encrypt(confirmPassword)
                )
        )

        // Switch to the main thread to handle the result.
        GlobalScope.launch(Dispatchers.Main) {
            if (result.code != 0) {
                showToast(result.message)
                return@launch
            }
            // Clear the logged-in user.
            User.clearLoginUser()

            // Show a success message.
            showToast(activity.resources.getString(R.string.reset_psd_success_hint))

            // Navigate to the main and login activities.
            activity.startActivities(
                    arrayOf(
                            Intent(activity, MainActivity::class.java),
                            Intent(activity, LoginActivity::class.java)
                    )
            )

            // Post a logout event and finish the activity.
            EventBus.getDefault().post(UserEventLogout())
            // LoginActivity is launched last, so it sits above MainActivity. The block runs in
            // GlobalScope, after request() has already returned.
            activity.finish()
        }
    }

}
