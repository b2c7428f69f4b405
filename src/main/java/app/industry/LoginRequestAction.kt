/*
 * Sends a login request and publishes its result. run first builds a device-info JSON object, then
 * sends it with the credentials to the login API inside a suspend call, so it must run in a
 * coroutine. Every response goes to viewModel.loginResult; only a code of 0 also stores the token
 * and org id, posts UserEventLogin and sends the success events.
 */
package app.industry

import android.os.Build
import android.provider.Settings
import app.net.api.ApiService
import app.util.DeviceManager
import app.util.PasswordEncryptor
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogin
import com.talradex.tuntu.util.trackEvent
import com.talradex.tuntu.util.gaEventPoint
import org.greenrobot.eventbus.EventBus

class LoginRequestAction(
    private val countryCode: String, private val mobile: String,
    private val password: String?, private val mobileCode: String?,
    private val orgId: String?, private val viewModel: RegisterViewModel,
) {
    suspend fun run() {
        // 登录接口
        MyApplication.context.let {
            com.google.gson.JsonObject().apply {
                addProperty("imei", DeviceManager.getImei())
                // Gives "BRAND MODEL/name" with the device's bluetooth name, or "BRAND MODEL/"
                // with nothing after the slash on SDK levels above S.
                addProperty(
                    "device_model",
                    "${Build.BRAND} ${Build.MODEL}/${if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) "" else Settings.Secure.getString(
                        it.contentResolver,
                        "bluetooth_name"
                    )}"
                )
                addProperty("os_type", "1")
            }
        }.run {
            ApiService.holder.api.login(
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
                // Posted before the code check, so observers also get failed responses; postValue
                // allows this off the main thread.
                viewModel.loginResult.postValue(this)
                if (code == 0) {
                    // A success response must carry the token and the user's org id; the !! throws
                    // when either is null.
                    User.setLoginToken(data?.token!!)
                    User.setOrgId(data?.user?.org_id!!)
                    EventBus.getDefault().post(UserEventLogin())
                    trackEvent(MyApplication.context, "login-outcome", mapOf("outcome" to "success"))
                    gaEventPoint(
                        MyApplication.context,
                        mutableMapOf("eventCategory" to "login-outcome", "eventAction" to "success")
                    )
                }
            }
        }
    }
}
