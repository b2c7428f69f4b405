/*
 * Drives the speed-up screen: a Banner pager of the selected apps, a running-time Chronometer,
 * loss, delay and overall-score labels, and the upgrade badges. A ToggleVpnEvent either stops a
 * running service by a package-scoped broadcast or, while stopped, asks the view model for fresh
 * user info. toggleVpn saves the app selection, asks for VpnService consent, and onActivityResult
 * starts SimpleVpnService with the app list and connection settings. The service answers with
 * broadcasts that vpnStatusReceiver turns into flag changes, timer and title updates, toasts,
 * analytics and ConnectStatus events. Three companion flags hold the connection state across
 * fragment instances, and the ring animations follow the pager position, visibility and pause and
 * resume.
 */
package com.talradex.tuntu.ui.speeder

import app.util.setLightStatusBar
import app.util.setTransparentStatusBar
import app.util.UploadExceptionJob
import com.talradex.tuntu.util.gaEventPointPageView
import com.talradex.tuntu.util.gaEventPoint
import com.talradex.tuntu.util.trackEvent
import com.talradex.tuntu.util.showToast
import com.talradex.tuntu.util.launch
import app.channel.ChannelConfig.dataStore
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.base.BaseViewModelFragment
import app.net.api.ApiService
import app.channel.ChannelConfig
import app.event.ConnectStatus
import app.event.LoginEvent
import app.event.StopVpnEvent
import app.event.ToggleVpnEvent
import app.event.VpnAppRuleChangedEvent
import app.speeder.DelayRttUpdater
import app.speeder.SpeederActivityObserver
import app.speeder.SpeederIdObserver
import app.speeder.PagerPageChangeCallback
import app.speeder.SpeederAppAdapter
import app.speeder.SpeederUpgradeClickListener
import app.speeder.SpeederViewModel
import app.speeder.SpeederLoginClickListener
import app.speeder.UserChangeObserver
import app.util.SystemUtil
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.model.AppBean
import com.talradex.tuntu.model.User
import com.talradex.tuntu.service.SimpleVpnService
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.widget.MediumBoldTextView
import com.to.aboomy.pager2banner.Banner
import com.to.aboomy.pager2banner.ScaleInTransformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class SpeederFragment : BaseViewModelFragment<SpeederViewModel>() {

    /**
     * The flags live in the companion, so they outlive any single fragment or view.
     * onActivityCreated overwrites vpnStarted from the service's traffic stats and clears
     * vpnServiceRequested.
     */
    companion object {
        /**
         * Set by vpn_started and pong. Cleared by vpn_stopped and by each of the three error
         * actions.
         */
        @JvmField var vpnStarted: Boolean = false
        /**
         * Set right after startService and cleared by every status broadcast except pong.
         * toggleVpn treats it like vpnStarted, so a second tap while a start is pending sends a
         * stop instead of a second start.
         */
        @JvmField var vpnServiceRequested: Boolean = false
        /**
         * Set only by the three error actions. In onToggleVpnEvent it lifts the block on starting
         * while the ":bg" process is still running, so the user can retry after a failure.
         */
        @JvmField var vpnStartFailed: Boolean = false
    }

    /**
     * Copied from MainActivity.seenKeys in onCreate and null until then. onActivityCreated only
     * checks whether it is empty.
     */
    private var selectedApps: Set<String>? = null

    override fun useEventBus()= true

    override fun getViewModelClass(): Class<SpeederViewModel> = SpeederViewModel::class.java

    private var emptyViewStub: ViewStub? = null
    /**
     * Links startActivityForResult in toggleVpn to the matching branch in onActivityResult.
     * toggleVpn also uses it for the direct call made when consent is already granted.
     */
    private val vpnRequestCode: Int = 1

    /**
     * Starts true and changes only in onHiddenChanged. onPause and onResume touch the ring
     * animations only while it is false.
     */
    private var hidden: Boolean = true
    private var appList: MutableList<AppBean> = mutableListOf()
    /**
     * Built on first access from appList. The same adapter instance is reassigned to the Banner
     * after every state broadcast.
     */
    val adapter by lazy { SpeederAppAdapter(appList) }

    /**
     * Every action carries the app's package name as a prefix, matching the IntentFilter built in
     * onActivityCreated.
     */
    private val vpnStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null context ends handling before any flag changes.
            val packageName = context?.packageName ?: return
            // Read once per broadcast and used only for the userId field of the analytics events.
            val user = User.getUser()
            when (intent?.action) {
                "$packageName.vpn_stopped" -> {
                    // The stop toast appears only if the connection was marked as running, so a
                    // stop that follows a failed start shows nothing.
                    if (vpnStarted) {
                        showToast("加速停止")
                    }
                    // All three flags are set before the adapter is reassigned, so the pages are
                    // bound again against the new state.
                    vpnStarted = false
                    vpnServiceRequested = false
                    vpnStartFailed = false
                    // Hides and stops the chronometer and puts back the idle title, then the three
                    // stat labels go back to "-".
                    resetSpeedUi()
                    requireView().findViewById<TextView>(R.id.tv_loss).text = "-"
                    requireView().findViewById<TextView>(R.id.tv_delay).text = "-"
                    requireView().findViewById<TextView>(R.id.tv_comprehensive).text = "-"
                    view?.findViewById<Banner>(R.id.vp)?.adapter = adapter
                    (activity as MainActivity).refreshHomeTab()
                    // Posts ConnectStatus with false. The started branch below posts the
                    // no-argument form.
                    EventBus.getDefault().post(ConnectStatus(false))
                }
                "$packageName.vpn_started" -> {
                    vpnStarted = true
                    vpnServiceRequested = false
                    vpnStartFailed = false
                    // With the default isCopy = true, the chronometer base resets to now, so the
                    // timer counts from zero.
                    startTimer()
                    showToast("加速成功")
                    view?.findViewById<Banner>(R.id.vp)?.adapter = adapter
                    // The title update runs 100 ms after the adapter swap, so updateTitle reads
                    // currentPager and the tagged page views only after the Banner has the adapter
                    // again.
                    view?.findViewById<Banner>(R.id.vp)?.postDelayed({
                        view?.findViewById<Banner>(R.id.vp)?.let { updateTitle(it.currentPager) }
                    }, 100)

                    activity?.let { ctx ->
                        trackEvent(ctx, "speed-outcome", mapOf("outcome" to "success"))
                    }

                    activity?.let { ctx ->
                        gaEventPoint(ctx, mutableMapOf(
                            "eventCategory" to "speed-outcome",
                            "userId" to user.id.toString(),
                            "eventAction" to "success"
                        ))
                    }
                    (activity as MainActivity).refreshHomeTab()
                    EventBus.getDefault().post(ConnectStatus())
                }
                "$packageName.vpn_start_err" -> {
                    vpnStarted = false
                    vpnServiceRequested = false
                    vpnStartFailed = true
                    // Only this error branch resets the timer and title, uploads the message and
                    // shows a toast. The dns and config branches below only clear the flags and
                    // labels.
                    resetSpeedUi()
                    requireView().findViewById<TextView>(R.id.tv_loss).text = "-"
                    requireView().findViewById<TextView>(R.id.tv_delay).text = "-"
                    requireView().findViewById<TextView>(R.id.tv_comprehensive).text = "-"
                    view?.findViewById<Banner>(R.id.vp)?.adapter = adapter
                    // The !! holds here because a matched action implies a non-null intent. A
                    // missing "code" extra gives 0, so the event action becomes "fail_0".
                    val message = intent!!.getStringExtra("message")
                    val code = intent.getIntExtra("code", 0)

                    // Runs as its own coroutine, so the toast and analytics below do not wait for
                    // it. A null message is uploaded as an empty string.
                    launch({ UploadExceptionJob(message ?: "")() })

                    if (message == "RequestStart failed:422 Unprocessable Entity") {
                        showToast("加速失败")
                    } else {
                        showToast("加速失败")
                    }
                    activity?.let { ctx ->
                        trackEvent(ctx, "speed-outcome", mapOf("outcome" to "fail"))
                    }

                    activity?.let { ctx ->
                        gaEventPoint(ctx, mutableMapOf(
                            "eventCategory" to "speed-outcome",
                            "userId" to user.id.toString(),
                            "eventAction" to "fail_$code"
                        ))
                    }
                    (activity as MainActivity).refreshHomeTab()
                }
                "$packageName.vpn_start_err_dns" -> {
                    // Marks a failed start without resetting the chronometer or title and without
                    // a toast. The analytics action is a plain "fail" with no code.
                    vpnStarted = false
                    vpnServiceRequested = false
                    vpnStartFailed = true
                    requireView().findViewById<TextView>(R.id.tv_loss).text = "-"
                    requireView().findViewById<TextView>(R.id.tv_delay).text = "-"
                    requireView().findViewById<TextView>(R.id.tv_comprehensive).text = "-"
                    view?.findViewById<Banner>(R.id.vp)?.adapter = adapter
                    activity?.let { ctx ->
                        trackEvent(ctx, "speed-outcome", mapOf("outcome" to "fail"))
                    }

                    activity?.let { ctx ->
                        gaEventPoint(ctx, mutableMapOf(
                            "eventCategory" to "speed-outcome",
                            "userId" to user.id.toString(),
                            "eventAction" to "fail"
                        ))
                    }
                    (activity as MainActivity).refreshHomeTab()
                }
                "$packageName.vpn_start_err_config" -> {
                    // Handled the same way as the dns error: flags, labels, adapter, analytics and
                    // a home-tab refresh.
                    vpnStarted = false
                    vpnServiceRequested = false
                    vpnStartFailed = true
                    requireView().findViewById<TextView>(R.id.tv_loss).text = "-"
                    requireView().findViewById<TextView>(R.id.tv_delay).text = "-"
                    requireView().findViewById<TextView>(R.id.tv_comprehensive).text = "-"
                    view?.findViewById<Banner>(R.id.vp)?.adapter = adapter

                    activity?.let { ctx ->
                        trackEvent(ctx, "speed-outcome", mapOf("outcome" to "fail"))
                    }

                    activity?.let { ctx ->
                        gaEventPoint(ctx, mutableMapOf(
                            "eventCategory" to "speed-outcome",
                            "userId" to user.id.toString(),
                            "eventAction" to "fail"
                        ))
                    }
                    (activity as MainActivity).refreshHomeTab()
                }
                "$packageName.pong" -> {
                    // Marks the connection as running but leaves the timer, vpnServiceRequested
                    // and vpnStartFailed untouched.
                    vpnStarted = true
                    view?.findViewById<Banner>(R.id.vp)?.adapter = adapter
                }
            }
        }
    }
    /**
     * Sets the title for the page at position. While connected it also starts RTT updates for that
     * app's area and moves the ring animation to that page only. In the connected branch position
     * must be a valid index into appList, because there is no size check there. Example: with 3
     * apps and position 1, the page tagged 1 starts animating and the pages tagged 0 and 2 are
     * cleared.
     */
    fun updateTitle(position: Int) {
        if (vpnStarted) {
            requireView().findViewById<MediumBoldTextView>(R.id.tv_title).text = "正在加速：${appList[position].name}"
            appList[position].area?.let { area ->
                GlobalScope.launch(block = DelayRttUpdater(area, this@SpeederFragment, null) as suspend CoroutineScope.() -> Unit)
            }

            // Pages are found by an Int tag equal to their position. A page the Banner has not
            // created yet gives null, and both animation helpers then do nothing.
            val currentView = view?.findViewById<Banner>(R.id.vp)?.findViewWithTag<View>(position)
            startIconAnimations(currentView)
            val viewCount = appList.size
            repeat(viewCount) { index ->
                if (index != position) {
                    val viewToClear = view?.findViewById<Banner>(R.id.vp)?.findViewWithTag<View>(index)
                    clearIconAnimations(viewToClear)
                }
            }
        } else {
            requireView().findViewById<MediumBoldTextView>(R.id.tv_title).text = if (appList.size > 0) {
                "加速：${appList[position].name} "
            } else {
                "加速"
            }
        }
    }

    /**
     * Badges are hidden when applyStatus is true or the account is not personal. They are shown
     * only for a personal account whose applyStatus is false.
     */
    fun updateUpgradeIcons() {
        val user = User.getUser()
        if (user.applyStatus || !user.isPersonal) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_update).isVisible = false
            requireView().findViewById<AppCompatImageView>(R.id.iv_goto_update).isVisible =  false
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.iv_update).isVisible = true
            requireView().findViewById<AppCompatImageView>(R.id.iv_goto_update).isVisible = true
        }
    }
    /**
     * Only sends the stop broadcast, limited to this package by setPackage. The flags change
     * later, when vpn_stopped arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestStopVpnEvent(e: StopVpnEvent) {
        context?.let { ctx ->
            ctx.sendBroadcast(Intent(ctx.packageName + ".stop_vpn").setPackage(ctx.packageName))
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVpnAppRuleChangedEvent(event: VpnAppRuleChangedEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogout(e: LoginEvent) {
        updateUpgradeIcons()
    }

    /**
     * The guards run in this order: login token, non-empty app list, then a still-running
     * background process. Each guard returns without touching the flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToggleVpnEvent(e: ToggleVpnEvent) {
        val loginToken = User.getLoginToken()
        if (loginToken.isEmpty()) {
            (activity as MainActivity).startActivity(LoginActivity::class.java)
            return
        }
        if (appList.isEmpty()) {
            showToast("请选择加速应用")
            return
        }
        // While not connected, a start is refused as long as a process named
        // "com.talradex.tuntu:bg" exists. The refusal is skipped when the last start failed.
        if (!vpnStarted && SystemUtil.isProcessRunning(requireContext(), "com.talradex.tuntu:bg") && !vpnStartFailed) {
            showToast("小玄也需要休息哦~稍等一下~")
            return
        }
        // This branch does not start the VPN itself. It only refreshes user info; the user
        // observer goes on to the start.
        if (!vpnStarted) {
            activity?.let { ctx ->
                trackEvent(ctx, "speed-button")
            }

            val user = User.getUser()
            activity?.let { ctx ->
                gaEventPoint(ctx, mutableMapOf(
                    "eventCategory" to "speed-button",
                    "eventAction" to "default",
                    "userId" to user.id.toString()
                ))
            }

            viewModel.fetchUserInfo()
        } else {
            // In this branch vpnStarted is true, so toggleVpn only sends the stop broadcast.
            toggleVpn()
        }
    }

    /**
     * Acts as a stop while connected or while a start is pending. Otherwise it records the
     * selection and goes down the consent path to start the service.
     */
    fun toggleVpn() {
        if (vpnStarted || vpnServiceRequested) {
            context?.let { ctx ->
                ctx.sendBroadcast(Intent(ctx.packageName + ".stop_vpn").setPackage(ctx.packageName))
            }
            return
        }

        // The selection record is written inside launch. The permission check and service
        // start below do not wait for it.
        launch({
            // The key is removed and then written again with MainActivity.seenKeys as a string
            // set.
            MyApplication.context.dataStore.edit { preferences ->
                preferences.remove(stringSetPreferencesKey("data_store_record_select_speed_app"))
                preferences[stringSetPreferencesKey("data_store_record_select_speed_app")] = (activity as MainActivity).seenKeys
            }
            // A copy of seenKeys is appended to keySets, and the oldest entry is dropped once
            // there are more than two. Example: a third entry makes the size 3, index 0 is
            // removed, and the last two remain.
            val selected = mutableSetOf<String>()
            selected.addAll((activity as MainActivity).seenKeys)
            val appHistory = (activity as MainActivity).keySets
            appHistory.add(selected)
            if (appHistory.size > 2) {
                appHistory.removeAt(0)
            }
        })

        // prepare returns an Intent when the user still has to grant VPN consent. A null result
        // means consent was already given, so onActivityResult is called directly with RESULT_OK
        // and null data.
        VpnService.prepare(activity)?.let {
            startActivityForResult(it, vpnRequestCode)
        } ?: onActivityResult(vpnRequestCode, Activity.RESULT_OK, null)
    }

    /**
     * Runs in this order: timer from the static flag, empty view, badges, pager setup and adapter,
     * receiver registration, state restored from the service's traffic stats, then the LiveData
     * observers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (vpnStarted) {
            startTimer()
        }

        emptyViewStub = view?.findViewById(R.id.emptyViewStub)

        // The stub is inflated and then hidden. It is shown only when selectedApps is non-null and
        // empty, so a null selection keeps it hidden.
        emptyViewStub?.inflate()
        emptyViewStub?.visibility = View.GONE
        if (selectedApps?.isEmpty() == true) {
            emptyViewStub?.visibility = View.VISIBLE
            // The iv_update click listener is attached only in the empty-selection case.
            requireView().findViewById<AppCompatImageView>(R.id.iv_update).setOnClickListener(SpeederLoginClickListener(this))
        }

        updateUpgradeIcons()

        view?.findViewById<Banner?>(R.id.vp)?.run {
            // Converts 108 dp and 54 dp to pixels, with +0.5 to round. At density 2.75 that is
            // 297.5 → 297 and 149.0 → 149.
            val pageWidth = (context.resources.displayMetrics.density * 108f + 0.5f).toInt()
            val pageHeight = (context.resources.displayMetrics.density * 54f + 0.5f).toInt()
            setPageMargin(pageWidth, pageHeight)
            // Turning off clipChildren lets the neighbouring pages draw outside the pager's
            // bounds.
            clipChildren = false
            val scaleTransformer = ScaleInTransformer(0.6f)
            addPageTransformer(scaleTransformer)
            isAutoPlay(false)
            setOuterPageChangeListener(PagerPageChangeCallback(this@SpeederFragment))
        }

        view?.findViewById<Banner>(R.id.vp)?.adapter = adapter
        val packageName = activity?.packageName
        if (packageName != null) {
            val intentFilter = IntentFilter().apply {
                addAction("$packageName.vpn_stopped")
                addAction("$packageName.vpn_started")
                addAction("$packageName.vpn_start_err")
                addAction("$packageName.vpn_start_err_dns")
                addAction("$packageName.vpn_start_err_config")
                addAction("$packageName.vpn_traffic_update")
                addAction("$packageName.pong")
            }
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of the receiver.
            activity?.let { ctx ->
                ctx.registerReceiver(vpnStatusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            }
        }

        // 从 Go 获取流量统计数据来恢复状态
        var goTraffic = SimpleVpnService.fetchTrafficStats()
        if (goTraffic == null) {
            goTraffic = SimpleVpnService.fetchTrafficStats()
        }
        // The code treats startTime as epoch seconds. Example: a service started 90 s ago gives a
        // base of elapsedRealtime() − 90000, so the chronometer shows 01:30. startTimer(false)
        // keeps that base.
        if (goTraffic != null && goTraffic.isRunning) {
            val elapsedMillis = System.currentTimeMillis() / 1000 - goTraffic.startTime
            requireView().findViewById<Chronometer>(R.id.cm_speeder_time).base = SystemClock.elapsedRealtime() - elapsedMillis * 1000
            startTimer(false)
        }
        // vpnStarted is still the static value from before at this point. It is overwritten just
        // below.
        if (vpnStarted) {
            requireView().findViewById<Chronometer>(R.id.cm_speeder_time).start()
        }

        // After this line, vpnStarted follows the service's isRunning, and a null stats result
        // counts as not running.
        vpnStarted = goTraffic?.isRunning == true
        vpnServiceRequested = false

        // Tied to viewLifecycleOwner, so the observers go away with the view. errorMessage and
        // errorLiveData each get their own SpeederActivityObserver.
        viewModel.devices.observe(viewLifecycleOwner, SpeederIdObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, SpeederActivityObserver(this))
        viewModel.userLiveData.observe(viewLifecycleOwner, UserChangeObserver(this))
        viewModel.errorLiveData.observe(viewLifecycleOwner, SpeederActivityObserver(this))

        view?.findViewById<AppCompatImageView>(R.id.iv_goto_update)?.setOnClickListener(SpeederUpgradeClickListener(this))

    }

    /**
     * Handles both the real consent result and the direct call from toggleVpn. Any other request
     * code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == vpnRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.i(this.tag, "request SimpleVpnService")

                    val service = Intent(activity, SimpleVpnService::class.java)
                    // The cast works because mutableListOf returns an ArrayList, which is
                    // Serializable.
                    service.putExtra("appx", appList as Serializable)
                    val user = User.getUser()
                    service.putExtra("authCodeId", user.authCodeId)

                    service.putExtra("baseUrl", "https://api.speedapp.example")

                    // The stored route and DNS settings (MyApplication) win over the built-in ones.
                    service.putExtra("dnsServer", ApiService.holder.dnsServer.ifEmpty { "dns.speedapp.example:15353" })
                    service.putExtra("routeApi", ApiService.holder.routeApi.ifEmpty { "http://route.speedapp.example/" })
                    service.putExtra("token", User.getLoginToken())
                    activity?.startService(service)
                    // Stays set until the service's first status broadcast, which clears it.
                    vpnServiceRequested = true
                }
                // A refused consent only refreshes the home tab. No flag changes.
                Activity.RESULT_CANCELED -> {
                    (activity as MainActivity).refreshHomeTab()
                }
            }
        }
    }

    /**
     * Casting the context to MainActivity means attaching to any other activity throws
     * ClassCastException. After making the status bar transparent, it tries two reflective ways to
     * get dark status-bar icons. Any exception from a missing class, field or method is swallowed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as MainActivity).setTransparentStatusBar(null)
        val activity = context as MainActivity
        var isSupportExtraFlag = false
        val window = activity.window
        val windowClass = window.javaClass
        // Dark status bar icons: MIUI extra flags first, then the Meizu layout flag
        try {
            // Class.forName throws ClassNotFoundException where this class does not exist, which
            // leaves isSupportExtraFlag false and leads to the second attempt.
            val layoutParamsClazz = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val darkModeFlag =
                layoutParamsClazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClazz)
            val extraFlagField = windowClass.getMethod("setExtraFlags",
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
            isSupportExtraFlag = true
        } catch (e: Exception) { }

        if (isSupportExtraFlag) {
            activity.setLightStatusBar(true)
        } else {
            try {
                val layoutParams = activity.window.attributes
                // getDeclaredField throws NoSuchFieldException where these fields do not exist.
                // The OR adds the dark-icon bit and keeps any bits already set, and writing the
                // attributes back applies the change.
                val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(layoutParams)
                value = value or bit
                meizuFlags.setInt(layoutParams, value)
                activity.window.attributes = layoutParams
                isSupportExtraFlag = true
            } catch (e: Exception) { }

            // Both outcomes call setLightStatusBar(true).
            if (isSupportExtraFlag) {
                activity.setLightStatusBar(true)
            } else {
                activity.setLightStatusBar(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is attached by onCreate, so seenKeys can be read here.
        selectedApps = (activity as MainActivity).seenKeys
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_speeder, container, false)
    }

    /**
     * Unregistering throws IllegalArgumentException when the receiver was never registered, for
     * example when the package name was null in onActivityCreated. The receiver is removed before
     * the base class tears the view down.
     */
    override fun onDestroyView() {
        try {
            activity?.unregisterReceiver(vpnStatusReceiver)
        } catch (e: IllegalArgumentException) {
        }

        super.onDestroyView()
    }

    /**
     * Page-view analytics run only when the fragment becomes visible. While connected, the rings
     * on the current page are cleared 300 ms later and restarted only if visible, so a restart
     * begins the animation fresh.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        if (!hidden) {
            activity?.let {
                trackEvent(it, "speed-number", mapOf("channel-id" to ChannelConfig.channelName))
            }

            val user = User.getUser()
            activity?.let { ctx ->
                gaEventPointPageView(ctx, mutableMapOf(
                    "documentTitle" to "speed-number",
                    "userId" to user.id.toString()
                ))
            }
        }
        if (vpnStarted) {
            launch({
                delay(300L)
                withContext(Dispatchers.Main) {
                    val banner = view?.findViewById<Banner>(R.id.vp)
                    if (banner != null) {
                        val currentPager = banner.currentPager
                        val currentView = view?.findViewById<Banner>(R.id.vp)?.findViewWithTag<View>(currentPager)
                        if (hidden) {
                            clearIconAnimations(currentView)
                        } else {
                            clearIconAnimations(currentView)
                            startIconAnimations(currentView)
                        }
                    }
                }
            })
        }
    }

    /**
     * The three ring animations are loaded once, on first use, and the same instance is shared by
     * every page. The fragment must be attached at that moment, because loading needs a context.
     */
    private val outerRingAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.icon_outer_ring).apply {
            interpolator = LinearInterpolator()
        }
    }

    private val middleRingAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.icon_middle_ring).apply {
            interpolator = LinearInterpolator()
        }
    }

    private val innerRingAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.icon_inner_ring).apply {
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Calls with a null view, or a page without the ring views, do nothing.
     */
    fun startIconAnimations(view: View?) {
        view?.findViewById<ImageView?>(R.id.outerRing)?.startAnimation(outerRingAnimation)
        view?.findViewById<ImageView?>(R.id.middleRing)?.startAnimation(middleRingAnimation)
        view?.findViewById<ImageView?>(R.id.innerRing)?.startAnimation(innerRingAnimation)
    }

    fun clearIconAnimations(view: View?) {
        view?.findViewById<ImageView?>(R.id.outerRing)?.clearAnimation()
        view?.findViewById<ImageView?>(R.id.middleRing)?.clearAnimation()
        view?.findViewById<ImageView?>(R.id.innerRing)?.clearAnimation()
    }

    /**
     * Only the current page is cleared, and only while connected and visible.
     */
    override fun onPause() {
        super.onPause()
        if (vpnStarted && !hidden) {
            val banner = view?.findViewById<Banner>(R.id.vp)
            if (banner != null) {
                val currentPager = banner.currentPager
                val currentView = view?.findViewById<Banner>(R.id.vp)?.findViewWithTag<View>(currentPager)
                clearIconAnimations(currentView)
            }
        }
    }

    /**
     * Restarts the rings on the current page 300 ms after resume, on the main thread.
     */
    override fun onResume() {
        super.onResume()
        if (vpnStarted && !hidden) {
            launch({
                delay(300L)
                withContext(Dispatchers.Main) {
                    val banner = view?.findViewById<Banner>(R.id.vp)
                    if (banner != null) {
                        val currentPager = banner.currentPager
                        val currentView = view?.findViewById<Banner>(R.id.vp)?.findViewWithTag<View>(currentPager)
                        startIconAnimations(currentView)
                    }
                }
            })
        }
    }

    /**
     * INVISIBLE keeps the chronometer's layout space. The idle title uses the Banner's current
     * page, the same way updateTitle does when not connected.
     */
    private fun resetSpeedUi() {
        requireView().findViewById<Chronometer>(R.id.cm_speeder_time).visibility = View.INVISIBLE
        requireView().findViewById<Chronometer>(R.id.cm_speeder_time).stop()
        requireView().findViewById<MediumBoldTextView>(R.id.tv_title).text = if (appList.size > 0) {
            "加速：${appList[requireView().findViewById<Banner>(R.id.vp).getCurrentPager()].name} "
        } else {
            "加速"
        }
    }

    /**
     * isCopy = true restarts the count from zero. false keeps a base the caller has already set,
     * as in the restore path in onActivityCreated.
     */
    private fun startTimer(isCopy : Boolean = true) {
        requireView().findViewById<Chronometer>(R.id.cm_speeder_time).visibility = View.VISIBLE
        if (isCopy) {
            requireView().findViewById<Chronometer>(R.id.cm_speeder_time).base = SystemClock.elapsedRealtime()
        }
        requireView().findViewById<Chronometer>(R.id.cm_speeder_time).start()
    }
}
