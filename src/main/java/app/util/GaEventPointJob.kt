package app.util

import app.channel.ChannelConfig
import app.net.api.ApiService
import com.talradex.tuntu.MyApplication

// 事件
class GaEventPointJob(private val params: MutableMap<String, String>) {

    suspend operator fun invoke() {
        val oaid = DeviceIdManager.loadOaid()
        // Writes into the caller's map, so these keys replace any values the caller put under the
        // same names.
        params["clientId"] = oaid
        params["campaignSource"] = "android"
        val channelName = ChannelConfig.channelName
        // A channel of exactly "Unknown" is sent as "direct".
        channelName.takeIf { it != "Unknown" }?.let {
            params["campaignMedium"] = it
        } ?: run {
            params["campaignMedium"] = "direct"
        }
        params["applicationVersion"] = MyApplication.context.getVersionName()
        params["applicationId"] = "com.agotoz.fastlinkoe"
        params["applicationName"] = "fastlinkoe"
        ApiService.instance.postEvent(
            "false",
            PasswordEncryptor.encrypt(System.currentTimeMillis().toString() ) ?: "",
            params
        )
    }

}
