/*
 * Runs the launch screen: onCreate prepares a three-second countdown and the splash ad manager,
 * then on an IO coroutine runs the privacy check, which may show one of the two dialogs built
 * here. initSdksAndConfig sets up the SDKs and loads the splash ad only from GroMore's ready
 * callback. The next screen opens through launchMain from one of two paths: the countdown ending
 * with no ad loaded, or onResume after a pause once privacyAgreed is set. The flags are exposed as
 * plain fields by @JvmField, and the listener and action classes are handed this activity.
 */
package com.talradex.tuntu.ui.splash

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ad.reward.GromoreInitializer
import app.ad.reward.SplashAdManager
import app.channel.ChannelConfig
import app.splash.ChannelRouteAction
import app.splash.CrashInitJob
import app.splash.DismissAndLaunchAction
import app.splash.DismissAndStartAction
import app.splash.GotoMainCoroutine
import app.splash.InitSdkCoroutine
import app.splash.PrivacyDialogCheck
import app.splash.SplashAdListener
import app.splash.StatsResetClickAction
import app.ui.CustomDialog
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.util.launch
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 启动页：隐私协议弹窗（同意/退出）、SDK 初始化、开屏广告，倒计时结束后进入引导页或主页
 */
class SplashActivity : BaseActivity() {

    /** Started once the SDKs are set up; when it ends without an ad shown, the next screen opens. */
    @JvmField
    var countDownTimer: CountDownTimer? = null

    /**
     * While true, the finished countdown leaves opening the next screen to the ad path.
     */
    @JvmField
    var adLoaded = false

    /**
     * Set by onFinish whether or not an ad has loaded.
     */
    @JvmField
    var countdownFinished = false

    /** Set when the splash ad is clicked. */
    @JvmField
    var privacyAgreed = false

    /**
     * Set in onPause and cleared at the end of onResume, so onResume can tell a return from the
     * background from the first resume.
     */
    @JvmField
    var paused = false

    /**
     * Built in onCreate; initSdksAndConfig loads the splash through it, and the null-safe call
     * there skips loading if it is unset.
     */
    @JvmField
    var splashAdHelper: SplashAdManager? = null

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 3000 ms in all with a 1000 ms tick; onTick does nothing, and the timer is only built
        // here, not started.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                countdownFinished = true
                // Three seconds on with no ad loaded, the main flow opens; with an ad loaded this
                // path does nothing.
                if (!adLoaded) launchMain(this@SplashActivity)
            }
        }
        splashAdHelper = SplashAdManager(this, SplashAdListener(this))
        // check() reads the stored flags off the main thread and shows its dialogs on it
        GlobalScope.launch(Dispatchers.IO) { PrivacyDialogCheck(this@SplashActivity).check() }
    }

    override fun onPause() {
        super.onPause()
        // Marks the pause so the next onResume can react to it.
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // back from a clicked splash ad
        if (paused && privacyAgreed) launchMain(this)
        // Cleared after the check, so only a resume that follows a pause can trigger launchMain.
        paused = false
    }

    override fun onDestroy() {
        // Cancelling keeps a pending onFinish from calling launchMain after the activity is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {

        /** 隐私政策弹窗：同意按渠道继续，不同意退出 */
        @JvmStatic
        fun showPrivacyPolicyDialog(activity: SplashActivity) {
            val dialog = CustomDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme)
            dialog.setLayoutRes(R.layout.dialog_privacy)
            @Suppress("UNCHECKED_CAST")
            dialog.setViewOnclick(R.id.tv_agree, ChannelRouteAction(dialog, activity) as (View) -> Unit)
            @Suppress("UNCHECKED_CAST")
            dialog.setViewOnclick(R.id.tv_disagree, StatsResetClickAction.INSTANCE as (View) -> Unit)
            // Shown through the activity's support fragment manager, so it belongs to this splash
            // screen.
            dialog.show(activity.supportFragmentManager)
        }

        /** 数据收集说明（google_play 渠道）：两个按钮都存下标记并继续 */
        @JvmStatic
        fun showAgreementDialog(activity: SplashActivity) {
            val dialog = CustomDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme)
            dialog.setLayoutRes(R.layout.dialog_privacy)
            // The privacy layout is reused, with title, content and the second button's text
            // replaced by the agreement strings.
            dialog.setTextById(R.id.tv_title, activity.getString(R.string.splash_agreement_title))
            dialog.setTextById(R.id.tv_content, activity.getString(R.string.splash_agreement_content))
            dialog.setTextById(R.id.tv_disagree, activity.getString(R.string.splash_agreement_disagree))
            @Suppress("UNCHECKED_CAST")
            dialog.setViewOnclick(R.id.tv_agree, DismissAndStartAction(dialog, activity) as (View) -> Unit)
            @Suppress("UNCHECKED_CAST")
            dialog.setViewOnclick(R.id.tv_disagree, DismissAndLaunchAction(dialog, activity) as (View) -> Unit)
            dialog.show(activity.supportFragmentManager)
        }

        /** Opens the guide on first run, else the main screen, and closes the splash. */
        @JvmStatic
        fun launchMain(activity: SplashActivity) {
            // Dispatches to the main thread, so callers on any thread can use it; GlobalScope
            // means it is not cancelled with the activity.
            GlobalScope.launch(Dispatchers.Main) { GotoMainCoroutine(activity)() }
        }

        /** After the privacy policy is agreed: Bugly, Umeng, GroMore (then the splash ad), and the app start log. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        suspend fun initSdksAndConfig(activity: SplashActivity) {
            // Set before any SDK starts, so code reading it sees the app as ready from here on.
            MyApplication.isReady = true
            // The crash setup runs on IO and this call suspends until it ends, so Umeng starts
            // only afterwards.
            withContext(Dispatchers.IO, CrashInitJob(null) as suspend CoroutineScope.() -> Unit)
            // Initialised with the channel name from ChannelConfig, the phone device type and an
            // empty push secret.
            UMConfigure.init(MyApplication.context, "YOUR_UMENG_APP_KEY", ChannelConfig.channelName, UMConfigure.DEVICE_TYPE_PHONE, "")
            // The splash ad is requested only from GroMore's ready callback, never before.
            GromoreInitializer.INSTANCE.initSdk { activity.splashAdHelper?.loadSplash() }
            // Started through the util launch helper without waiting, so this function returns
            // before that coroutine finishes.
            launch({ InitSdkCoroutine()() })
        }
    }
}
