/*
 * Sends a login call. Device info is gathered into a JSON object and put into a request map with
 * the credentials. The API's login result is posted to the view model's loginResult, and success
 * analytics are sent when it carries a token. send is a suspend function, so it must be called
 * from a coroutine.
 */
package app.login

import com.talradex.tuntu.util.gaEventPoint
import com.talradex.tuntu.util.trackEvent
import android.os.Build
import android.provider.Settings
import com.google.gson.JsonObject
import com.talradex.tuntu.MyApplication
import app.net.api.ApiService
import app.util.DeviceManager
import app.util.PasswordEncryptor

class LoginRequest(
    private val phoneType: String?,
    private val countryCode: String?,
    private val mobile: String?,
    private val password: String?,
    private val mobileCode: String?,
    private val orgId: String?,
    private val accessToken: String?,
    private val openId: String?,
    private val viewModel: LoginViewModel
) {

    suspend fun send() {
        val deviceLimit = JsonObject()
        // On SDK levels above S the name is empty, so device_model becomes "BRAND MODEL/" with a
        // trailing slash.
        val deviceName = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            // Android 12 及以下从系统设置读取蓝牙设备名
            Settings.Secure.getString(MyApplication.context.contentResolver, "bluetooth_name")
        } else ""

        deviceLimit.addProperty("imei", DeviceManager.getImei())
        deviceLimit.addProperty("device_model", "${Build.BRAND} ${Build.MODEL}/$deviceName")
        deviceLimit.addProperty("os_type", "1")
        val apiService = ApiService.holder.api

        val request: Map<String, Any?> = mapOf(
            "type" to phoneType,
            "country_code" to countryCode,
            "mobile" to mobile,
            "password" to PasswordEncryptor.encrypt(password.orEmpty()),
            "mobile_code" to mobileCode,
            "org_id" to orgId,
            "device_info" to deviceLimit,
            "access_token" to accessToken,
            "openid" to openId
        )
        val model = apiService.login(request)
        // postValue lets this run off the main thread. The result is posted whether or not login
        // succeeded.
        viewModel.loginResult.postValue(model)
        // The outcome events are sent only when a non-empty token came back.
        if (!model.data?.token.isNullOrEmpty()){
            trackEvent(MyApplication.context, "login-outcome", mapOf("outcome" to "success"))
            gaEventPoint(MyApplication.context, mutableMapOf("eventCategory" to "login-outcome", "eventAction" to "success"))
        }
    }

}
