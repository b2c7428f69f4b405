/*
 * Marks the app as opened and sets the privacy-upgrade key to "0" in the DataStore, then
 * initializes SDKs and config and starts the splash countdown.
 */
package app.splash

import app.channel.ChannelConfig.dataStore
import com.talradex.tuntu.ui.splash.SplashActivity
import androidx.datastore.preferences.core.edit

class ShowCollectDialogFlow(private val activity: SplashActivity) {
    suspend fun run() {
        com.talradex.tuntu.MyApplication.context.dataStore
            .edit(
                app.util.PutValueAction(
                    "data_store_is_first_open",
                    true
                )
            )
        com.talradex.tuntu.MyApplication.context.dataStore
            .edit(
                app.util.PutValueAction(
                    "data_store_privacy_upgrade",
                    "0"
                )
            )
        // This runs only after both writes are stored, because each DataStore edit suspends until
        // its write finishes.
        com.talradex.tuntu.ui.splash.SplashActivity.initSdksAndConfig(activity)
        activity.countDownTimer?.start()
    }
}
