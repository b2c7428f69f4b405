/*
 * Runs the home screen's acceleration control: it starts and stops SimpleVpnService and moves the
 * UI between a "change game" state and an "accelerating / enter game" state. A receiver registered
 * in onActivityCreated listens for package-prefixed VPN status broadcasts and calls
 * showAcceleratingState or stopAccelerating; taps reach startAcceleration and toggleVpn, and VPN
 * consent comes back through onActivityResult. The four companion flags (accelerating,
 * vpnStarting, userCancelled, startFailed) are shared state that these paths read and write, and
 * they decide whether a tap starts or stops the VPN and how much teardown runs. onCreate must
 * create job before onActivityCreated launches coroutines. onDestroy unregisters the receiver and
 * cancels job. View-model LiveData observers and EventBus handlers refresh user data or stop the
 * VPN on logout.
 */
package com.talradex.tuntu.ui.home

import app.ui.DrawableUtilsKt
import app.home.viewmodel.userAppsCoroutine
import app.home.viewmodel.shareInfoCoroutine
import com.talradex.tuntu.util.gaEventPointPageView
import com.talradex.tuntu.util.gaEventPoint
import com.talradex.tuntu.util.trackEvent
import com.talradex.tuntu.util.showToast
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.channel.ChannelConfig
import app.base.BaseViewModelFragment
import app.ui.CustomDialog
import app.event.TypedPayload
import app.home.viewmodel.*
import app.net.api.ApiService
import app.recommend.RecommendFragment
import app.util.*
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.model.AdsItem
import com.talradex.tuntu.model.AppBean
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogin
import com.talradex.tuntu.model.UserEventLogout
import com.talradex.tuntu.service.SimpleVpnService
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.ui.register.NewRegisterActivity
import com.talradex.tuntu.ui.web.CommonH5Activity
import com.talradex.tuntu.util.LogCat
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.io.Serializable
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import me.jessyan.autosize.AutoSizeCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Coroutines launched through this scope run on the main dispatcher and are tied to job, so
 * cancelling job in onDestroy stops them all.
 */
class NavHostFragment : BaseViewModelFragment<IndexViewModel>(), CoroutineScope {
    @JvmField var adItem: AdsItem? = null
    /**
     * Assigned in onCreate by casting the host activity; every later use goes through a safe call.
     */
    @JvmField var mainActivity: MainActivity? = null
    /**
     * Holds the ring rotation started in startAcceleration; both showAcceleratingState and
     * stopAccelerating cancel it.
     */
    var ringAnimator: ObjectAnimator? = null
    /**
     * Holds the pulsing background animation built in showAcceleratingState; stopAccelerating
     * cancels it.
     */
    var speedAnimator: AnimatorSet? = null
    /**
     * The selected app; its name and logo feed the empty-selection check and the labels, and its
     * id goes into seenKeys when a start begins.
     */
    @JvmField var app: AppBean? = null
    /**
     * When non-null at logout, the child back stack is popped and this is cleared.
     */
    @JvmField var detailFragment: RecommendFragment? = null
    /**
     * Also passed straight to onActivityResult by toggleVpn when VPN consent is already granted.
     */
    val vpnRequestCode = 2
    /**
     * Sent whole as the "appx" extra; the cast succeeds because the runtime object is a
     * java.util.ArrayList, which is Serializable.
     */
    val apps: MutableList<AppBean> = ArrayList()

    /**
     * Static flags, so they outlive any one fragment instance and are shared with the receiver.
     * startFailed stays true after an error broadcast until vpn_stopped or showAcceleratingState
     * clears it; userCancelled is true only during one stopAccelerating call.
     */
    companion object {
        @JvmField var accelerating = false
        @JvmField var vpnStarting = false
        @JvmField var userCancelled = false
        @JvmField var startFailed = false
    }

    override fun getViewModelClass(): Class<IndexViewModel> {
        return IndexViewModel::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Applies AutoSize density conversion to the container's resources before inflating, so
        // the layout is measured with the converted metrics.
        AutoSizeCompat.autoConvertDensityOfGlobal(container?.resources)
        return inflater.inflate(R.layout.nav_host_fragment, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every action name is prefixed with the package name so it matches the stop_vpn
        // broadcasts built the same way in this class. If packageName is null nothing is
        // registered, and the try in onDestroy absorbs the failed unregister.
        val packageName = this.activity?.packageName
        if (packageName != null) {
            this.activity?.let { hostActivity ->
                hostActivity.registerReceiver(broadcastReceiver, IntentFilter().apply {
                    addAction("$packageName.vpn_stopped")
                    addAction("$packageName.vpn_started")
                    addAction("$packageName.vpn_start_err")
                    addAction("$packageName.vpn_start_err_dns")
                    addAction("$packageName.vpn_start_err_config")
                    addAction("$packageName.vpn_traffic_update")
                    addAction("$packageName.pong")
                }, Context.RECEIVER_NOT_EXPORTED)
            }
        }
        // A second fetch is tried once if the first returns null. accelerating is then recomputed
        // from the service before the check below uses it.
        var trafficStatsGo = SimpleVpnService.fetchTrafficStats()
        if (trafficStatsGo == null) {
            trafficStatsGo = SimpleVpnService.fetchTrafficStats()
        }
        // The service counts as running only when a stats object came back and reports isRunning;
        // a null from both fetches means not accelerating.
        accelerating = trafficStatsGo != null && trafficStatsGo.isRunning
        // The accelerating view is restored only for a logged-in user whose last start did not
        // fail.
        if (accelerating && !startFailed) {
            if (User.getLoginToken().isNotEmpty()) {
                showAcceleratingState()
            }
        }
        val button: Button = requireView().findViewById(R.id.bt_speeder)
        val buttonBackground = GradientDrawable()
        // 12dp converted to whole pixels with rounding, e.g. density 2.75 gives 12 × 2.75 + 0.5 =
        // 33.5, which truncates to 33px; showChangeGameState uses the same formula.
        buttonBackground.cornerRadius = (12.0f * MyApplication.context.resources.displayMetrics.density + 0.5f).toInt().toFloat()
        buttonBackground.setColor(Color.parseColor("#2C3138"))
        button.background = buttonBackground
        // Runs in this fragment's scope, so it is cancelled with job in onDestroy.
        launch { navInitCoroutine() }
        view?.findViewById<TextView>(R.id.tv_search)?.setOnClickListener(SearchFragmentClickListener(this))
        button.setOnClickListener(OpenFragmentClickListener(this))
        view?.findViewById<ImageView>(R.id.iv_remind)?.setOnClickListener(MessageClickListener(this))
        view?.findViewById<ImageView>(R.id.iv_share)?.setOnClickListener(ShareClickListener(this))
        view?.findViewById<ConstraintLayout>(R.id.cl_mask)?.setOnClickListener(LaunchAppClickListener(this))
        view?.findViewById<ImageView>(R.id.iv_ad)?.setOnClickListener(LoginClickListener(this))
        // Cleared on each view creation so a stale starting flag does not make toggleVpn send a
        // stop broadcast.
        vpnStarting = false
        // Ads load for everyone; the share info, user apps, user info and unread count below are
        // requested only with a login token.
        viewModel.loadAds()
        if (User.getLoginToken().isNotEmpty()) {
            // The same four requests run again in onUserLogin after a later login.
            com.talradex.tuntu.util.launch({ viewModel.shareInfoCoroutine() }, ShareInfoErrorContinuation(null) as suspend (Exception) -> Unit)
            com.talradex.tuntu.util.launch({ viewModel.userAppsCoroutine() }, UserAppsErrorContinuation(null) as suspend (Exception) -> Unit)
            viewModel.refreshUserInfo()
            viewModel.loadUnreadCount()
        }
        viewModel.shareInfo.observe(viewLifecycleOwner, ShareInfoObserver(this))
        // Observers bound to viewLifecycleOwner stop with the view.
        viewModel.apps.observe(viewLifecycleOwner, AppListObserver(this))
        viewModel.ads.observe(viewLifecycleOwner, AdsObserver(this))
        viewModel.user.observe(viewLifecycleOwner, UserFragmentObserver(this))
        viewModel.unreadCount.observe(viewLifecycleOwner, RemindIconObserver(this))
        viewModel.loading.observe(viewLifecycleOwner, ShareIdObserver(this))
        viewModel.userLiveData.observe(viewLifecycleOwner, UserChangeObserver(this))
        viewModel.errorLiveData.observe(viewLifecycleOwner, StopAcceleratingObserver(this))
    }

    /**
     * Two request codes share this callback: refreshRequestCode reloads the unread count on
     * success, and vpnRequestCode handles the VPN consent answer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == refreshRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.loadUnreadCount()
            }
        } else if (requestCode == vpnRequestCode) {
            // -1 is Activity.RESULT_OK and 0 is Activity.RESULT_CANCELED.
            if (resultCode == -1) {
                // The service receives the app list, auth code id, login token, a base address,
                // and DNS and route values; ifEmpty substitutes the built-in value only when the
                // holder's string is empty.
                val intent = Intent(this.activity, SimpleVpnService::class.java).apply {
                    putExtra("appx", apps as Serializable)
                    putExtra("authCodeId", User.getUser().authCodeId)
                    putExtra("baseUrl", "https://api.vendor.example")
                    // The stored route and DNS settings (MyApplication) win over the built-in ones.
                    putExtra("dnsServer", ApiService.holder.dnsServer.ifEmpty { "gateway.vendor.example:15353" })
                    putExtra("routeApi", ApiService.holder.routeApi.ifEmpty { "http://gateway.vendor.example/" })
                    putExtra("token", User.getLoginToken())
                }
                this.activity?.startService(intent)
                // Stays true until showAcceleratingState or stopAccelerating clears it; meanwhile
                // toggleVpn treats a tap as a stop.
                vpnStarting = true
            } else if (resultCode == 0) {
                // Consent was refused, so nothing started. userCancelled is true only for this
                // stopAccelerating call, which then skips the drawable reversal, logcat stop,
                // alarm cancel and flow emit. It is reset right after, so later stops do the full
                // teardown.
                userCancelled = true
                stopAccelerating()
                userCancelled = false
            }
        }
    }

    /**
     * The host must be a MainActivity, or the casts here throw ClassCastException. job is created
     * here because coroutineContext reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (context as MainActivity).setTransparentStatusBar(null)
        job = Job()
        mainActivity = activity as MainActivity
        activity?.let {
            // Page-view events are tagged with the channel name and then with the user id.
            trackEvent(it, "speed-number", mapOf("channel-id" to ChannelConfig.channelName))
        }
        val user = User.getUser()
        activity?.let {
            gaEventPointPageView(it, hashMapOf("documentTitle" to "speed-number", "userId" to "${user.id}"))
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver was never registered,
     * e.g. when packageName was null; that case is ignored so job is still cancelled.
     */
    override fun onDestroy() {
        try {
            this.activity?.unregisterReceiver(broadcastReceiver)
        } catch (e: IllegalArgumentException) {
        }
        job.cancel()
        super.onDestroy()
    }

    /**
     * The getter reads the lateinit job each time, so it is only usable after onCreate.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    lateinit var job: Job
    /**
     * Differs from vpnRequestCode (2), which lets onActivityResult tell the two results apart.
     */
    @JvmField val refreshRequestCode = 1

    /**
     * A null item does nothing. Type 1 opens the URL in CommonH5Activity, type 2 hands it to the
     * system VIEW intent, and type 3 routes on the place text before the first colon. For example,
     * "R01:x" gives "R01", which opens registration, and "G01" opens login. The other listed
     * prefixes, unknown prefixes and other types do nothing.
     */
    fun handleAdClick(adItem: AdsItem?) {
        adItem?: return
        when (adItem.type) {
            1 -> {
                 val intent = Intent(context, CommonH5Activity::class.java)
                 intent.putExtra("url", adItem.url)
                 startActivity(intent)
             }
             2 -> {
                 val intent = Intent("android.intent.action.VIEW", Uri.parse(adItem.url))
                 startActivity(intent)
             }
             3 -> {
                when (adItem.place.split(":")[0]) {
                    "G01" -> {
                        ((mainActivity ?: return)).startActivity(LoginActivity::class.java)
                    }
                    "L01" -> {}
                    "F01" -> {}
                    "R01" -> {
                        ((mainActivity ?: return)).startActivity(NewRegisterActivity::class.java)
                    }
                    "V01" -> {}
                    "W01" -> {}
                }
             }
        }
    }

    /**
     * The checks run in order: an empty selection, then a still-running background process, then
     * the start path, which needs a positive expiry. Otherwise a running VPN is stopped, or the
     * expiry dialog is shown.
     */
    fun startAcceleration() {
        // Both fields must be empty strings; a null app or null field compares false and passes
        // this check.
        if (app?.name?.isEmpty() == true && app?.logo?.isEmpty() == true) {
            val addHint = resources.getString(R.string.nav_host_add_hint)
            showToast(addHint)
            return
        }
        // Blocks a new start while the ":bg" process from an earlier run is still alive, unless
        // the last start failed.
        if (!accelerating && SystemUtil.isProcessRunning(
                requireContext(),
                "com.talradex.tuntu:bg"
            ) && !startFailed
        ) {
            val waitMoment = resources.getString(R.string.nav_host_wait_moment)
            showToast(waitMoment)
            return
        }
        // A null expired_time counts as 0, so only a positive value reaches the start path. This
        // path ends with fetchUserInfo and does not call toggleVpn itself.
        if ((!accelerating) && ((User.getUser().expired_time) ?: 0L) > 0L) {
            activity?.let { trackEvent(it, "speed-button") }
            val user = User.getUser()
            activity?.let {
                gaEventPoint(it, hashMapOf("eventCategory" to "speed-button", "eventAction" to "default", "userId" to "${user.id}"))
            }
            view?.findViewById<ImageView>(R.id.iv_top_ring)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.iv_bottom_ring)?.visibility = View.VISIBLE
            // The button stays disabled until showAcceleratingState or showChangeGameState enables
            // it again, so repeated taps are ignored.
            view?.findViewById<Button>(R.id.bt_speeder)?.isEnabled = false

            val value = view?.findViewById<Button>(R.id.bt_speeder)
            value?.text = "正在加速中..."

            // runBlocking finishes deployLogSwitch before expired logs are deleted and the alarm
            // is set.
            runBlocking { deployLogSwitch() }

            LogCat.deleteExpiredLogs()

            val i = Intent("SWITCH_LOG_FILE_ACTION")
            // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used;
            // older versions pass 0. The action, request code 0 and flags match stopAccelerating,
            // so its cancel finds this same PendingIntent.
            val pi: PendingIntent = if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.getBroadcast(MyApplication.context, 0, i, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(MyApplication.context, 0, i, 0)
            }
            // Tomorrow at 00:00:00 local time; milliseconds are not cleared, so a start at
            // 14:20:05.123 fires first at 00:00:00.123.
            val calendar: Calendar = Calendar.getInstance().apply {
                add(Calendar.DATE, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE,0)
                set(Calendar.SECOND, 0)
            }

            // 从次日零点起，每15分钟触发一次日志文件切换
            val am = MyApplication.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Setting an alarm with an equal PendingIntent replaces the earlier one, so repeated
            // starts do not stack alarms.
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pi
            )
            // Registered on the application context, so it outlives this fragment;
            // stopAccelerating unregisters it in its full teardown.
            MyApplication.context.registerReceiver(LogCat.logTaskReceiver, IntentFilter().apply {
                addAction("SWITCH_LOG_FILE_ACTION")
            }, Context.RECEIVER_NOT_EXPORTED)

            LogCat.startLogcat()
            val topRingView = view?.findViewById<ImageView>(R.id.iv_top_ring)
            // 0 to 360 degrees in 1000 ms, repeating with a linear interpolator: one steady turn
            // per second.
            val rotationAnimator = ObjectAnimator.ofFloat(topRingView, "rotation", 0f, 360f).apply {
                duration = 1000L
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
            rotationAnimator.start()
            ringAnimator = rotationAnimator
            mainActivity?.seenKeys?.clear()
            // seenKeys is reset to just the current app id; with a null app the template adds the
            // text "null".
            mainActivity?.seenKeys?.add("${app?.id}")
            viewModel.fetchUserInfo()
        } else {
            // Reached when already accelerating (the tap becomes a stop) or when expiry is zero or
            // absent (the dialog).
            if (accelerating) {
                toggleVpn()
                return
            }
            mainActivity?.let { activity ->
                val content = resources.getString(R.string.dialog_vip_expired_title)
                val cancel = resources.getString(R.string.dialog_vip_expired_left_text)
                val confirm = resources.getString(R.string.dialog_vip_expired_right_text)
                CustomDialog().apply {
                    setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
                    setLayoutRes(R.layout.dialog_login_layout)
                    setTextById(R.id.dialog_title, content)
                    setTextById(R.id.dialog_left_btn, cancel)
                    setTextById(R.id.dialog_right_btn, confirm)
                    cancelable = true
                    // The left button selects tab 2 and the right selects tab 3; the dialog can
                    // also be dismissed without choosing.
                    setViewOnclick(R.id.dialog_left_btn,
                        DialogActionClickListener({
                            mainActivity?.selectTab(2)
                        }, this)
                    )
                    setViewOnclick(R.id.dialog_right_btn, DialogCallbackClickListener ({
                        mainActivity?.selectTab(3)}, this)
                    )
                    show(activity.supportFragmentManager)
                }
            }
        }
    }

    /**
     * Fragment.resources needs an attached context, so these branches rely on the fragment still
     * being attached when a broadcast arrives.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val packageName = context?.packageName ?: return
            val user = User.getUser()
            when {
                intent?.action == "$packageName.vpn_stopped" -> {
                    // The toast appears only if acceleration had been reached; a stop during
                    // startup is silent.
                    if (accelerating) {
                        val message = resources.getString(R.string.nav_host_accelerate_stop)
                        showToast(message)
                    }
                    // Cleared before the teardown so a normal stop runs the full teardown inside
                    // stopAccelerating.
                    startFailed = false
                    stopAccelerating()
                }

                // showAcceleratingState sets accelerating, clears vpnStarting and startFailed, and
                // switches the view.
                intent?.action == "$packageName.vpn_started" -> {
                    val message = resources.getString(R.string.nav_host_accelerate_success)
                    showToast(message)
                    showAcceleratingState()
                    activity?.let { trackEvent(it, "speed-outcome", mapOf("outcome" to "success")) }
                    activity?.let { gaEventPoint(it, hashMapOf("eventCategory" to "speed-outcome", "userId" to "${user.id}", "eventAction" to "success")) }
                }

                intent?.action == "$packageName.vpn_start_err" -> {
                    // Setting startFailed before stopAccelerating makes the teardown skip the
                    // reverse transition, logcat stop, alarm cancel and appStateFlow emit. It also
                    // stops startAcceleration's background-process check from blocking the next
                    // try, and keeps onActivityCreated from restoring the accelerating view.
                    startFailed = true
                    // A missing message is uploaded as an empty string but shown as "null" through
                    // the template. A missing code defaults to 0, giving the event action
                    // "fail_0".
                    val message = intent.getStringExtra("message")
                    val code = intent.getIntExtra("code", 0)
                    val errorMessage = message?: ""
                    com.talradex.tuntu.util.launch({ UploadExceptionJob(errorMessage)() })
                    showToast("$message")
                    activity?.let { trackEvent(it, "speed-outcome", mapOf("outcome" to "fail")) }
                    activity?.let { gaEventPoint(it, hashMapOf("eventCategory" to "speed-outcome", "userId" to "${user.id}", "eventAction" to "fail_$code")) }
                    stopAccelerating()
                }
                // DNS and config failures go through the same teardown as vpn_start_err, with no
                // toast or upload and the plain action "fail".
                intent?.action == "$packageName.vpn_start_err_dns" -> {
                    startFailed = true
                    activity?.let { trackEvent(it, "speed-outcome", mapOf("outcome" to "fail")) }
                    activity?.let { gaEventPoint(it, hashMapOf("eventCategory" to "speed-outcome", "userId" to "${user.id}", "eventAction" to "fail")) }
                    stopAccelerating()
                }

                intent?.action == "$packageName.vpn_start_err_config" -> {
                    startFailed = true
                    activity?.let { trackEvent(it, "speed-outcome", mapOf("outcome" to "fail")) }
                    activity?.let { gaEventPoint(it, hashMapOf("eventCategory" to "speed-outcome", "userId" to "${user.id}", "eventAction" to "fail")) }
                    stopAccelerating()
                }

                // Only marks the VPN as running; the view is not changed here.
                intent?.action == "$packageName.pong" -> {
                    accelerating = true
                }
            }
        }
    }

    /**
     * A tap while running or starting sends the package-prefixed stop_vpn broadcast. Otherwise
     * VpnService.prepare returns a consent intent when the user has not yet approved this app, or
     * null when consent already exists. In that case onActivityResult is called directly with
     * RESULT_OK and null data to start the service.
     */
    fun toggleVpn() {
        if (accelerating || vpnStarting) {
            context?.sendBroadcast(Intent("${context?.packageName}.stop_vpn"))
        } else {
            val prepare = VpnService.prepare(activity)
            if (prepare != null) {
                startActivityForResult(prepare, vpnRequestCode)
            } else {
                onActivityResult(vpnRequestCode, Activity.RESULT_OK, null)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showEnterGameState() {
        view?.findViewById<TextView>(R.id.tv_app_name)?.text = app?.name
        view?.findViewById<ImageView>(R.id.iv_speed_bg)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_mask_hint)?.text = "进入游戏"

        val tvImprove = view?.findViewById<TextView>(R.id.tv_improve)
        tvImprove?.setTextColor(Color.parseColor("#2AEDFF"))
        tvImprove?.let {
            val spanUtils = SpanTextBuilder("")
            spanUtils.setText("综合提升")
            spanUtils.setText((130 until 150).random().toString())
            spanUtils.setRelativeSize(RelativeSizeSpan(1.5f))
            spanUtils.setText("%")
            spanUtils.flush()
            it.text = spanUtils.builder
        }

        val button = view?.findViewById<Button>(R.id.bt_speeder)
        button?.text = button?.resources?.getString(R.string.enter_game)
        button?.setTextColor(Color.parseColor("#DFCA30"))
        button?.let { DrawableUtilsKt.setRoundedBackground(it, "#DFCA30", 12f) }
    }

    @SuppressLint("SetTextI18n")
    fun showAcceleratingState() {
        accelerating = true
        vpnStarting = false
        startFailed = false
        view?.findViewById<ImageView>(R.id.iv_top_ring)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_bottom_ring)?.visibility = View.GONE
        view?.findViewById<Button>(R.id.bt_speeder)?.isEnabled = true
        ringAnimator?.cancel()
        showEnterGameState()
        com.talradex.tuntu.util.launch({ ProbeStartJob.start() }, ProbeFailureHandler(null) as suspend (Exception) -> Unit)

        val transitionDrawable = TransitionDrawable(
            arrayOf(
                ContextCompat.getDrawable(MyApplication.context, R.drawable.ic_speeding_top_green),
                ContextCompat.getDrawable(MyApplication.context, R.drawable.ic_speeding_top)
            )
        )
        // Fades from the first (green) layer to the second over 800 ms; stopAccelerating builds
        // the reverse pair.
        transitionDrawable.startTransition(800)
        requireView().findViewById<ImageView>(R.id.iv_top).setImageDrawable(transitionDrawable)

        val transitionDrawable2 = TransitionDrawable(
                arrayOf(
                        ContextCompat.getDrawable(MyApplication.context, R.drawable.ic_speeding_square_green),
                        ContextCompat.getDrawable(MyApplication.context, R.drawable.ic_speeding_square_yellow)
                )
        )
        transitionDrawable2.startTransition(800)
        requireView().findViewById<ImageView>(R.id.iv_speed_out).setImageDrawable(transitionDrawable2)

        // The AnimatorSet duration of 1500 ms applies to both children, which repeat forever
        // together: scaleX 1.0 to 1.3 and alpha 1.0 to 0.5.
        val animatorSet = AnimatorSet()
        animatorSet.duration = 1500
        val viewProgressX = ObjectAnimator.ofFloat(view?.findViewById<ImageView>(R.id.iv_speed_bg), "scaleX", 1.0f, 1.3f)
        viewProgressX.repeatCount = ObjectAnimator.INFINITE
        val viewProgressY = ObjectAnimator.ofFloat(view?.findViewById<ImageView>(R.id.iv_speed_bg), "alpha", 1.0f, 0.5f)
        viewProgressY.repeatCount = ObjectAnimator.INFINITE
        animatorSet.play(viewProgressX).with(viewProgressY)
        animatorSet.start()
        speedAnimator = animatorSet
        mainActivity?.appStateFlow?.let {
            // replayCache[0] requires appStateFlow to already hold a replayed value; on an empty
            // cache this indexing throws. Only the pre-speed and speeding flags are changed on the
            // copied state.
            it.tryEmit(it.replayCache[0].copy(is_pre_speed = false, is_speeding = true))
        }
    }

    /**
     * The rings, animators, flags, change-game view, timer task and seenKeys are reset on every
     * call. The drawable reversal, logcat stop, alarm cancel, receiver unregister and flow emit
     * run only when neither startFailed nor userCancelled is set. startFailed itself is left
     * unchanged here.
     */
    fun stopAccelerating() {
        view?.findViewById<ImageView>(R.id.iv_top_ring)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_bottom_ring)?.visibility = View.GONE
        ringAnimator?.cancel()
        speedAnimator?.cancel()
        accelerating = false
        vpnStarting = false
        showChangeGameState()
        TimerHolder.task?.cancel()
        mainActivity?.seenKeys?.clear()
        if (!startFailed && !userCancelled) {
            val transitionDrawable = TransitionDrawable(arrayOf(
                    ContextCompat.getDrawable(MyApplication.context, R.drawable.ic_speeding_top),
                    ContextCompat.getDrawable(MyApplication.context, R.drawable.ic_speeding_top_green)
            ))
            transitionDrawable.startTransition(500)
            requireView().findViewById<ImageView>(R.id.iv_top).setImageDrawable(transitionDrawable)

            val transitionDrawable2 = TransitionDrawable(arrayOf(
                    ContextCompat.getDrawable(MyApplication.context, R.drawable.ic_speeding_square_yellow),
                    ContextCompat.getDrawable(MyApplication.context, R.drawable.ic_speeding_square_green)
            ))
            transitionDrawable2.startTransition(500)
            requireView().findViewById<ImageView>(R.id.iv_speed_out).setImageDrawable(transitionDrawable2)

            LogCat.stopLogcat()
            try {
                val i = Intent("SWITCH_LOG_FILE_ACTION")
                // Built identically to the PendingIntent in startAcceleration so
                // AlarmManager.cancel matches and removes that alarm.
                val pi: PendingIntent = if (Build.VERSION.SDK_INT >= 31) {
                    PendingIntent.getBroadcast(MyApplication.context, 0, i, PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getBroadcast(MyApplication.context, 0, i, 0)
                }
                val am = MyApplication.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                am.cancel(pi)
                MyApplication.context.unregisterReceiver(LogCat.logTaskReceiver)
            } catch (e: Exception) {
                // 接收器未注册时忽略
            }
            mainActivity?.appStateFlow?.let {
                it.tryEmit(it.replayCache[0].copy(is_pre_speed = false, is_speeding = false))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showChangeGameState() {
        view?.findViewById<TextView>(R.id.tv_app_name)?.text = app?.name
        view?.findViewById<ImageView>(R.id.iv_speed_bg)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_mask_hint)?.text = "更换游戏"
        view?.findViewById<TextView>(R.id.tv_improve)?.setTextColor(Color.parseColor("#B6C1C2"))
        view?.findViewById<TextView>(R.id.tv_improve)?.text = "综合提升0%"
        mainActivity?.let {
            val appLogo = app?.logo
            val imageView: ImageView = requireView().findViewById(R.id.iv_app_icon)
            if (!TextUtils.isEmpty(appLogo)) {
                Glide.with(it).setDefaultRequestOptions(RequestOptions()).load(appLogo).apply(RequestOptions.bitmapTransform(CircleCrop())).into(imageView)
            }
        }
        val button = view?.findViewById<Button>(R.id.bt_speeder)
        button?.isEnabled = true
        button?.text = button?.resources?.getString(R.string.start_speed)
        button?.setTextColor(Color.WHITE)
        val drawable = GradientDrawable()
        val i = (12.0f * MyApplication.context.resources.displayMetrics.density + 0.5f).toInt().toFloat()
        drawable.cornerRadius = i
        drawable.setColor(Color.parseColor("#00A874"))
        button?.background = drawable
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Only the "updateuserinfoevent" type is acted on; other payloads are ignored. Handlers run on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TypedPayload) {
        if (event.type == "updateuserinfoevent") {
            viewModel.refreshUserInfo()
        }
    }

    /**
     * Repeats the logged-in requests from onActivityCreated so data appears without recreating the
     * view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogin(event: UserEventLogin) {
        com.talradex.tuntu.util.launch({ viewModel.shareInfoCoroutine() }, ShareInfoErrorContinuation(null) as suspend (Exception) -> Unit)
        com.talradex.tuntu.util.launch({ viewModel.userAppsCoroutine() }, UserAppsErrorContinuation(null) as suspend (Exception) -> Unit)
        viewModel.refreshUserInfo()
        viewModel.loadUnreadCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogout(event: UserEventLogout) {
        // The stop broadcast is sent even when nothing is running. A fresh AppBean is then emitted
        // to clear the app state.
        context?.sendBroadcast(Intent("${context?.packageName}.stop_vpn"))
        mainActivity?.appStateFlow?.tryEmit(AppBean())
        if (detailFragment != null) {
            // A null name with flags 0 pops only the top back stack entry.
            childFragmentManager.popBackStack(null, 0)
            detailFragment = null
        }
    }
}
