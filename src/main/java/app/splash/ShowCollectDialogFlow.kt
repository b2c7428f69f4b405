package app.splash

import com.talradex.tuntu.ui.splash.SplashActivity
import androidx.datastore.preferences.core.edit

class ShowCollectDialogFlow(private val activity: SplashActivity) {
    suspend fun run() {
        app.channel.ChannelConfig.getDataStore2(com.talradex.tuntu.MyApplication.context)
            .edit(
                app.util.BooleanDataStoreWriter(
                    "data_store_is_first_open",
                    true
                )
            )
        app.channel.ChannelConfig.getDataStore2(com.talradex.tuntu.MyApplication.context)
            .edit(
                app.util.PutStringPref(
                    "data_store_privacy_upgrade",
                    "0"
                )
            )
        // Runs only after both preference edits above have finished, because each edit suspends
        // until its write completes.
        com.talradex.tuntu.ui.splash.SplashActivity.initSdksAndConfig(activity)
        // If countDownTimer is null, no timer starts.
        activity.countDownTimer?.start()
    }
}
