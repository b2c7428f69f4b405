/*
 * Decides at splash time whether to show the privacy policy dialog or go straight to SDK setup,
 * using values read once from the app's DataStore. The dialog is always shown on the main
 * dispatcher. SDK initialisation and the optional countdown timer start run on the caller's
 * current dispatcher.
 */
package app.splash

import com.talradex.tuntu.util.getVersionName
import app.channel.ChannelConfig.dataStore
import app.channel.ChannelConfig
import app.util.BooleanPrefFlow
import app.util.StringPrefFlow
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.ui.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * 介绍：检查用户是否需要同意隐私政策
 * 实现逻辑：
 * 读取离线存储中的首次打开标记，为false时展示隐私协议弹窗
 * 否则读取离线存储中记录的版本，记录不为空且和当前版本一致、隐私协议升级标记为"1"时展示隐私协议弹窗
 * 其余情况初始化SDK并启动定时器
 * @see SplashActivity
 **/
class PrivacyDialogCheck(val activity: SplashActivity) {
    /**
     * Must run in a coroutine; each first() takes only the current stored value and stops
     * collecting.
     */
    suspend fun check() {
        //获取首次打开标记(离线存储)
        val data_is_first = BooleanPrefFlow(
            MyApplication.context.dataStore.data,
            "data_store_is_first_open"
        ).first()

        // When the flag is false, the version and upgrade keys are never read.
        if (!data_is_first) {
            withContext(Dispatchers.Main) {
                SplashActivity.showPrivacyPolicyDialog(activity)
            }

        } else {//获取离线存储中记录的版本
            // An empty stored version falls into the same branch as a mismatch, such as an older
            // version name.
            val latestVersion =
                StringPrefFlow(
                    MyApplication.context.dataStore.data,
                    "data_store_latest_version"
                ).first()

            //存在记录并且和用户安装的版本号一致
            if (latestVersion.isNotEmpty() && latestVersion == getVersionName(
                    MyApplication.context
                )
            ) {
                val privacy_upgrade =
                    StringPrefFlow(
                        MyApplication.context.dataStore.data,
                        "data_store_privacy_upgrade"
                    ).first()
                // Only the exact string "1" reopens the dialog; any other value, including empty,
                // goes to initialisation.
                if (privacy_upgrade == "1") {
                    withContext(Dispatchers.Main) {
                        SplashActivity.showPrivacyPolicyDialog(activity)
                    }
                } else {//未要求再次确认隐私协议
                    //初始化SDK和管理参数
                    SplashActivity.initSdksAndConfig(activity)
                    //启动定时器
                    activity.countDownTimer?.start()
                }

            } else {
                //没有版本记录或者和当前版本不一致
                SplashActivity.initSdksAndConfig(activity)
                //启动定时器
                activity.countDownTimer?.start()
            }
        }
    }
}
