package app.industry

import android.os.Build
import android.provider.Settings
import app.net.api.ApiService
import app.util.DeviceIdManager
import app.util.PasswordEncryptor
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogin
import g.g.b.a.e.a.gm1
import org.greenrobot.eventbus.EventBus

class LoginRequestAction(
    private val countryCode: String, private val mobile: String,
    private val password: String?, private val mobileCode: String,
    private val orgId: String, private val viewModel: RegisterViewModel,
) {
    suspend fun run() {
        // 登录接口
        MyApplication.context.let {
            // The object built here is sent below as "device_info".
            g.g.e.t().apply {
                l("imei", DeviceIdManager.loadOaid())
                l(
                    "device_model",
                    "${Build.BRAND} ${Build.MODEL}/${if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) "" else Settings.Secure.getString(
                        it.contentResolver,
                        "bluetooth_name"
                    )}"
                )
                l("os_type", "1")
            }
        }.run {
            ApiService.instance.login(
                mapOf(
                    "type" to "1", // 登录类型
                    "country_code" to countryCode,// 手机的国家区号
                    "mobile" to mobile,// 手机号
                    "password" to PasswordEncryptor.encrypt(password.orEmpty()),
                    "mobile_code" to mobileCode,// 手机的验证码
                    "org_id" to orgId,// 机构号
                    "device_info" to this
                )
            ).apply {
                viewModel.loginResult.postValue(this)
                // Token and org id are stored only on code 0, and the !! throws if either is
                // missing.
                if (code == 0) {
                    User.setLoginToken(data?.token!!)
                    User.setOrgId(data?.user?.org_id!!)
                    EventBus.getDefault().post(UserEventLogin())
                }
            }
        }
        // Runs whatever the login code is; an exception before this point skips it.
        gm1.W0(MyApplication.context, "login-outcome", mapOf("outcome" to "success"))
        gm1.g1(
            MyApplication.context,
            mutableMapOf("eventCategory" to "login-outcome", "eventAction" to "success")
        )
    }
}
