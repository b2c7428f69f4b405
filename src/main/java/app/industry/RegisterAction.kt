package app.industry

import app.net.api.ApiService
import app.util.PasswordEncryptor
import com.talradex.tuntu.MyApplication
import g.g.b.a.e.a.gm1

class RegisterAction(
    private val countryCode: String, private val mobile: String,
    private val password: String, private val mobileCode: String,
    private val orgId: String, private val inviteCode: String,
    private val viewModel: RegisterViewModel,
) {
    suspend fun run() {// 注册
        // Only the password is encrypted; all other fields are sent as given.
        ApiService.instance.register(
            mapOf(
                "country_code" to countryCode,// 手机的国家区号
                "mobile" to mobile,// 手机号
                "password" to PasswordEncryptor.encrypt(password),
                "mobile_code" to mobileCode,// 手机的验证码
                "org_id" to orgId,// 机构号
                "invite_code" to inviteCode,// 邀请码
            )
        ).apply {
            // postValue lets this run off the main thread. Observers get the response whatever its
            // code.
            viewModel.registerResult.postValue(this)
        }

        // Runs whatever the response code is; an exception from register skips it.
        gm1.W0(MyApplication.context, "register-outcome", mapOf("outcome" to "success"))
        gm1.g1(
            MyApplication.context,
            mutableMapOf("eventCategory" to "register-outcome", "eventAction" to "success")
        )
    }
}
