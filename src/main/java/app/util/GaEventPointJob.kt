/*
 * Adds client, campaign and application fields to a caller's event map, then posts it with the
 * current time passed through PasswordEncryptor.encrypt.
 */
package app.util

import app.channel.ChannelConfig
import app.net.api.ApiService
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.util.getVersionName

// 事件
class GaEventPointJob(private val params: MutableMap<String, String>) {

    suspend operator fun invoke() {
        val oaid = DeviceManager.getImei()
        params["clientId"] = oaid
        params["campaignSource"] = "android"
        val channelName = ChannelConfig.channelName
        // A channel of "Unknown" is reported as campaignMedium "direct"; any other channel name is
        // sent unchanged.
        channelName.takeIf { it != "Unknown" }?.let {
            params["campaignMedium"] = it
        } ?: run {
            params["campaignMedium"] = "direct"
        }
        params["applicationVersion"] = getVersionName(MyApplication.context)
        params["applicationId"] = "com.agotoz.fastlinkoe"
        params["applicationName"] = "fastlinkoe"
        // The caller's map is changed in place, so these keys overwrite any same-named ones it
        // passed; a null from encrypt sends an empty string.
        ApiService.holder.api.postEvent(
            "false",
            PasswordEncryptor.encrypt(System.currentTimeMillis().toString() ) ?: "",
            params
        )
    }

}
