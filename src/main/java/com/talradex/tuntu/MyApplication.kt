/*
 * Sets up process-wide state when the app starts. It stores the application and its context in
 * companion fields and finds the name of the current process. Only in the process named after the
 * package does it read the saved language, environment, base URL, route URL and DNS URL from
 * preferences, passing the non-empty ones to ApiService. That process also registers an activity
 * tracker, puts a crash handler in front of the previous one and turns off font-scale adaptation
 * in AutoSizeConfig. Every process then pre-initialises the Umeng SDK with the channel name from
 * ChannelConfig.
 */
package com.talradex.tuntu

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import app.base.ActivityTracker
import app.channel.ChannelConfig
import app.data.DataStoreHelper
import app.net.api.ApiService
import app.util.BooleanPrefFlow
import app.util.changeLanguage as ChangeLanguageCoroutine
import app.util.CrashLogger
import app.util.DoublePrefFlow
import app.util.FloatPrefFlow
import app.util.IntPrefFlow
import app.util.LongPrefFlow
import app.util.StringSetFlow as SetPrefFlow
import app.util.StringPrefFlow
import com.talradex.tuntu.util.launch as launchTask
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.jessyan.autosize.AutoSizeConfig
import java.io.File
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

/**
 * 自定义Application
 * 主要用于获取全局context上下文
 */
class MyApplication : Application() {

    /**
     * Lazily built path to a socket file inside the app's private files directory. It is not read
     * within onCreate, so filesDir is only touched on first access.
     */
    private val socketFile: File by lazy { File(filesDir.absolutePath, "vpnservice.socket") }

    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs once in every process the app starts, and each process has its
        // own companion fields. This pid is matched against the running process list below to tell
        // which process this is.
        val processId = android.os.Process.myPid()
        // These are set before anything else, so code reached from the preference reads and the
        // API setup below can already use MyApplication.app and context.
        app = this
        context = applicationContext

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // This stays empty if no entry matches the pid. In that case the whole main-process block
        // is skipped and only the Umeng pre-initialisation runs.
        var processName = ""
        for (processInfo in activityManager.runningAppProcesses) {
            if (processInfo.pid == processId) {
                processName = processInfo.processName
                break
            }
        }

        // Only an exact match with the package name passes. A process named, for example,
        // "com.talradex.tuntu:vpn" fails this equality check and skips the setup below.
        if (processName == "com.talradex.tuntu") {
            // runBlocking holds the calling thread until every first() read below has finished.
            // This way ApiService is configured before onCreate returns.
            runBlocking {
                // Before Android N (API 24) the saved language is applied here at start-up. On N
                // and later this block is skipped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    val languageContext = context
                    // Stored values are read by their type; only the matching branch is taken
                    val languageType: KClass<*> = Int::class
                    val language = when (languageType) {
                        // languageType is fixed to Int::class, so this is the branch taken. It
                        // reads the Int stored under the language key, and first() takes the
                        // current value and stops collecting.
                        Int::class -> IntPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "data_store_language_select").first()
                        String::class -> StringPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "data_store_language_select").first() as Int
                        Boolean::class -> BooleanPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "data_store_language_select").first() as Int
                        Float::class -> FloatPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "data_store_language_select").first() as Int
                        Long::class -> LongPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "data_store_language_select").first() as Int
                        Double::class -> DoublePrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "data_store_language_select").first() as Int
                        Set::class -> SetPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "data_store_language_select").first() as Int
                        else -> throw IllegalArgumentException("Type not supported: ${Int::class.javaObjectType}")
                    }
                    // The language change is started through launchTask rather than run inline
                    // here. The context it uses was captured before the call.
                    launchTask({ ChangeLanguageCoroutine(language, languageContext) })
                }

                // envType is String::class, so the String branch yields envSelected with no cast.
                // The base, route and DNS URL reads below follow the same pattern.
                val envType: KClass<*> = String::class
                val envSelected = when (envType) {
                    Int::class -> IntPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "ENV_KEY").first() as String
                    String::class -> StringPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "ENV_KEY").first()
                    Boolean::class -> BooleanPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "ENV_KEY").first() as String
                    Float::class -> FloatPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "ENV_KEY").first() as String
                    Long::class -> LongPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "ENV_KEY").first() as String
                    Double::class -> DoublePrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "ENV_KEY").first() as String
                    Set::class -> SetPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "ENV_KEY").first() as String
                    else -> throw IllegalArgumentException("Type not supported: ${String::class.java}")
                }
                // An empty value, for example when nothing has been saved yet, skips the call, and
                // ApiService keeps its current environment. The base, route and DNS URLs below use
                // the same empty check.
                if (envSelected.isNotEmpty()) ApiService.setBaseUrlEnv(envSelected)

                val baseUrlType: KClass<*> = String::class
                val baseUrlCustom = when (baseUrlType) {
                    Int::class -> IntPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "BASE_URL_KEY").first() as String
                    String::class -> StringPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "BASE_URL_KEY").first()
                    Boolean::class -> BooleanPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "BASE_URL_KEY").first() as String
                    Float::class -> FloatPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "BASE_URL_KEY").first() as String
                    Long::class -> LongPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "BASE_URL_KEY").first() as String
                    Double::class -> DoublePrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "BASE_URL_KEY").first() as String
                    Set::class -> SetPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "BASE_URL_KEY").first() as String
                    else -> throw IllegalArgumentException("Type not supported: ${String::class.java}")
                }
                // This runs after setBaseUrlEnv, so when both an environment and a custom base URL
                // are saved, the custom one is passed to ApiService second.
                if (baseUrlCustom.isNotEmpty()) ApiService.setBaseUrlCustom(baseUrlCustom)

                val routeUrlType: KClass<*> = String::class
                val routeUrl = when (routeUrlType) {
                    Int::class -> IntPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "route_url_key").first() as String
                    String::class -> StringPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "route_url_key").first()
                    Boolean::class -> BooleanPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "route_url_key").first() as String
                    Float::class -> FloatPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "route_url_key").first() as String
                    Long::class -> LongPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "route_url_key").first() as String
                    Double::class -> DoublePrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "route_url_key").first() as String
                    Set::class -> SetPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "route_url_key").first() as String
                    else -> throw IllegalArgumentException("Type not supported: ${String::class.java}")
                }
                // The saved route URL is passed on only when non-empty.
                if (routeUrl.isNotEmpty()) ApiService.setRouteUrl(routeUrl)

                val dnsUrlType: KClass<*> = String::class
                val dnsUrl = when (dnsUrlType) {
                    Int::class -> IntPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "dns_url_key").first() as String
                    String::class -> StringPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "dns_url_key").first()
                    Boolean::class -> BooleanPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "dns_url_key").first() as String
                    Float::class -> FloatPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "dns_url_key").first() as String
                    Long::class -> LongPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "dns_url_key").first() as String
                    Double::class -> DoublePrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "dns_url_key").first() as String
                    Set::class -> SetPrefFlow(DataStoreHelper.preferences(MyApplication, ChannelConfig), "dns_url_key").first() as String
                    else -> throw IllegalArgumentException("Type not supported: ${String::class.java}")
                }
                // The DNS URL is the last preference read; the runBlocking block ends after it.
                if (dnsUrl.isNotEmpty()) ApiService.setDnsUrl(dnsUrl)
            }
            // Register the tracker only once; it is kept through a weak reference
            if (ActivityTracker.instanceRef == null) {
                ActivityTracker.instanceRef = WeakReference(ActivityTracker())
                // The instance registered here is read back from the weak reference that was just
                // assigned.
                registerActivityLifecycleCallbacks(ActivityTracker.instanceRef?.get())
            }
            // The previous default handler is saved on CrashLogger before it is replaced. Swapping
            // these two lines would store CrashLogger itself as the previous handler.
            CrashLogger.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashLogger.INSTANCE)

            //适配头条关闭全屏字体（如果项目没有用动态字体、字体大小的可屏蔽）
            AutoSizeConfig.getInstance().setExcludeFontScale(true)
        }

        // This runs in every process, including those that skipped the block above.
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", ChannelConfig.channelName)
    }

    companion object {
        /**
         * Holds the Application object in a static field. Because it is lateinit, reading it
         * before onCreate throws UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var app: MyApplication

        /**
         * The application context assigned in onCreate; it is unset in the same way as app until
         * then.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        /**
         * Starts as false and is not changed anywhere in this class.
         */
        var isReady: Boolean = false
    }
}
