/*
 * Sends a registration request with the encrypted password and the optional org id and invite
 * code, from a suspend call that must run in a coroutine. Each response is posted to
 * viewModel.registerResult, and the two event helpers are called after that only for success.
 */
package app.industry

import app.net.api.ApiService
import app.util.PasswordEncryptor
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.util.trackEvent
import com.talradex.tuntu.util.gaEventPoint

class RegisterAction(
    private val countryCode: String, private val mobile: String,
    private val password: String, private val mobileCode: String,
    private val orgId: String?, private val inviteCode: String?,
    private val viewModel: RegisterViewModel,
) {
    suspend fun run() {// 注册
        ApiService.holder.api.register(
            mapOf(
                "country_code" to countryCode,// 手机的国家区号
                "mobile" to mobile,// 手机号
                "password" to PasswordEncryptor.encrypt(password),
                "mobile_code" to mobileCode,// 手机的验证码
                "org_id" to orgId,// 机构号
                "invite_code" to inviteCode,// 邀请码
            )
        ).apply {
            // Posted before the code check, so observers get failures as well and must check the
            // code.
            viewModel.registerResult.postValue(this)
            // The success events are sent only for a code of 0.
            if (code == 0) {
                trackEvent(MyApplication.context, "register-outcome", mapOf("outcome" to "success"))
                gaEventPoint(
                    MyApplication.context,
                    mutableMapOf("eventCategory" to "register-outcome", "eventAction" to "success")
                )
            }
        }
    }
}
