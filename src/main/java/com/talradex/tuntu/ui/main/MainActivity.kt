/*
 * Hosts the app's five bottom-navigation tabs and prompts the user to install an app upgrade. Tab
 * fragments are created once, added to the container the first time they are shown, and afterwards
 * only hidden and shown, with selectedIndex tracking the visible one. onCreate wires the
 * navigation bar, starts an upgrade check whose result reaches UpgradeObserver through the view
 * model, and, when offline, builds the prompt from values stored in DataStore. showUpdateDialog
 * checks connectivity and starts UpdateService to download the new build.
 */
package com.talradex.tuntu.ui.main

import com.talradex.tuntu.util.compareVersionNames
import com.talradex.tuntu.util.getVersionName
import com.talradex.tuntu.util.showToast
import com.talradex.tuntu.util.launch
import app.channel.ChannelConfig.dataStore
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseVmActivity
import com.talradex.tuntu.model.AppBean
import com.talradex.tuntu.service.UpdateService
import com.talradex.tuntu.ui.home.NavHostFragment
import com.umeng.socialize.UMShareAPI
import app.base.BaseFragment
import app.home.viewmodel.IndexFragment
import app.main.upgrade.CheckUpgradeErrorHandler
import app.main.upgrade.MainLongClickListener
import app.main.upgrade.UpgradeViewModel
import app.main.upgrade.UpgradeCheckCoroutine
import app.main.upgrade.UpgradeObserver
import ui.my.MyFragment
import app.member.pay.PaymentFragment
import app.welfare.charge.MoonCakeFragment
import app.util.IntPrefFlow
import app.util.StringPrefFlow
import app.util.SystemUtil
import app.ui.CustomDialog
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

class MainActivity : BaseVmActivity<UpgradeViewModel>(), BottomNavigationView.OnNavigationItemSelectedListener {

    val seenKeys: MutableSet<String> = mutableSetOf()

    val keySets: MutableList<Set<String>> = mutableListOf<Set<String>>()

    /**
     * Holds the current app; with replay 1 the last value is kept for new collectors and for
     * refreshHomeTab. tryEmit returns false instead of waiting if a collector has not yet taken
     * the value in the single buffered slot.
     */
    val appStateFlow: MutableSharedFlow<AppBean> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.SUSPEND)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Starts at 1, so the first tab shown by onCreate is navigation_qjpd with NavHostFragment, not
     * the home tab at index 0.
     */
    var selectedIndex = DEFAULT_INDEX + 1

    /**
     * The order of this list fixes the tab indices used by onNavigationItemSelected, selectTab,
     * onBackPressed and the long-click loop in onCreate.
     */
    val tabsLazy: Lazy<List<Pair<Int, BaseFragment>>> = lazy {
        val indexFragment = IndexFragment()
        val navHostFragment = NavHostFragment()
        val moonCakeFragment = MoonCakeFragment()
        val paymentFragment = PaymentFragment()
        val myFragment = MyFragment()
        listOf(
            R.id.navigation_home to indexFragment,
            R.id.navigation_qjpd to navHostFragment,
            R.id.navigation_moon_cake to moonCakeFragment,
            R.id.navigation_dashboard to paymentFragment,
            R.id.navigation_notifications to myFragment
        )
    }

    val tabs: List<Pair<Int, BaseFragment>> get() = tabsLazy.value

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Each menu id maps to its position in tabs, and switchTab hides the current tab before
        // showing the new one. Returning true marks the item as selected.
        when (item.itemId) {
            R.id.navigation_home -> {
                val t = this.selectedIndex
                this.switchTab(t, 0)
            }

            R.id.navigation_dashboard -> {
                val t = this.selectedIndex
                this.switchTab(t, 3)
            }

            R.id.navigation_notifications -> {
                val t = this.selectedIndex
                this.switchTab(t, 4)
            }

            R.id.navigation_qjpd -> {
                val t = this.selectedIndex
                this.switchTab(t, 1)
            }

            R.id.navigation_moon_cake -> {
                val t = this.selectedIndex
                this.switchTab(t, 2)
            }
        }
        return true
    }

    override fun getViewModelClass(): Class<UpgradeViewModel> {
        return UpgradeViewModel::class.java
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Re-emits the current app, so the tabs collecting appStateFlow redraw its speeding state.
     */
    fun refreshHomeTab() {
        appStateFlow.replayCache.firstOrNull()?.let { appStateFlow.tryEmit(it) }
    }

    /**
     * Setting selectedItemId makes the bar call onNavigationItemSelected, which does the actual
     * switch; if nav_view is not found nothing happens.
     */
    fun selectTab(index: Int) {
        val navBottom = this.findViewById<BottomNavigationView>(R.id.nav_view)
        if (navBottom != null) {
            navBottom.selectedItemId = this.tabs[index].first
        }
    }

    /**
     * When oldIndex equals newIndex, as on the first selectTab from onCreate, the fragment is
     * hidden and shown in the same transaction and ends up visible.
     */
    fun switchTab(oldIndex: Int, newIndex: Int) {
        val ft = this.supportFragmentManager.beginTransaction()
        ft.hide(this.tabs[oldIndex].second)
        // A tab fragment is added only on its first display; later switches only toggle
        // visibility, so each fragment keeps its view and state.
        if (!this.tabs[newIndex].second.isAdded) {
            ft.add(R.id.nav_host_fragment, this.tabs[newIndex].second)
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved.
        ft.show(this.tabs[newIndex].second).commitAllowingStateLoss()
        this.selectedIndex = newIndex
    }

    fun showUpdateDialog(latest_version: String?, upgrade_url: String?, is_force: Int, privacy_upgrade: String, appUpdateInfo: String?) {
        latest_version?.let {
            val appVersionNames = getVersionName(MyApplication.context)
            // The dialog is shown only when a non-empty latest version is given and
            // compareVersionNames returns a negative value for the installed name against it; a
            // null latest_version skips everything, including the DataStore write.
            if (!(it == "" || compareVersionNames(appVersionNames, it) >= 0)) {

                //CustomDialog
                val customDialog = CustomDialog()
                customDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme)
                customDialog.setLayoutRes(R.layout.version_dialog_layout)
                // is_force 0 lets the user dismiss the dialog; any other value keeps it open.
                customDialog.cancelable = is_force == 0
                // With update notes the title text is replaced by them; otherwise the existing
                // title is centred, which needs customView to exist already or the call is
                // skipped.
                if (appUpdateInfo != null && appUpdateInfo.length > 0) {
                    customDialog.setTextById(R.id.textTitle, appUpdateInfo)
                } else {
                    var textTitle = customDialog.customView?.findViewById<TextView>(R.id.textTitle)
                    textTitle?.setGravity(Gravity.CENTER)
                }

                customDialog.setViewOnclick(R.id.textView_ok){

                    // Reports a connection when the active network is available, or else when the
                    // Wi-Fi network is; a null context counts as offline.
                    fun checkNet(): Boolean {
                        val mContext = MyApplication.context
                        var wifiAvailable = false
                        var networkAvailable = false
                        if (mContext != null) {
                            networkAvailable = (mContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isAvailable ?: false
                            if (!networkAvailable) {
                                wifiAvailable = (mContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isAvailable ?: false
                            }
                        }
                        return networkAvailable || wifiAvailable
                    }
                    // Offline taps show a network-error toast and leave the dialog open without
                    // starting a download.
                    if (!checkNet()) {
                        val string = customDialog.resources.getString(R.string.toast_net_err);
                        showToast(string);
                        return@setViewOnclick
                    }
                    // Compares the class name against every service returned by
                    // getRunningServices, so a second tap during a download only shows a toast.
                    fun running(cls: Class<out Any>?): Boolean {
                        var isRunning = false;
                        val am =  MyApplication.context?.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                        var list = am.getRunningServices(Int.MAX_VALUE);
                        for (info in list) {
                            if (cls!!.getName() == info.service.className) { //判断服务在不在正在运行的服务列表总得名字和包名)
                                isRunning = true;
                                break;
                            }
                        }
                        return isRunning;
                    }
                    if (running(UpdateService::class.java)) {
                        val string = customDialog.resources.getString(R.string.toast_downloading);
                        showToast(string);
                    } else {
                        // UpdateService receives the download address under the extra key "url".
                        val intent = Intent(this, UpdateService::class.java);
                        intent.putExtra("url", upgrade_url);
                        this.startService(intent);
                    }
                }


                customDialog.show(this.supportFragmentManager)


                // The privacy_upgrade value is stored once the dialog has been shown, whether or
                // not the user downloads.
                launch({
                    MyApplication.context.dataStore.edit { it[stringPreferencesKey("data_store_privacy_upgrade")] = privacy_upgrade }
                })

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK only gets results that carry data, while the fragment found in the
        // container gets every result.
        if (data != null) {
            val umShareAPI = UMShareAPI.get(this)
            umShareAPI.onActivityResult(requestCode, resultCode, data)
        }
        val fragment = this.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Default back handling is used only when a callback is enabled and the tab at index 2 is
        // visible; otherwise the back stack is popped or, if empty, the launcher is opened so the
        // activity goes to the background instead of finishing.
        if (onBackPressedDispatcher.hasEnabledCallbacks() && this.tabs[2].second.isVisible) {
            super.onBackPressed()
        } else if (this.supportFragmentManager.backStackEntryCount > 0) {
            this.supportFragmentManager.popBackStack()
        } else {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_main)
        // Seeds appStateFlow so its replay cache is never empty for collectors or refreshHomeTab.
        this.appStateFlow.tryEmit(AppBean())
        val navBottom = this.findViewById<BottomNavigationView>(R.id.nav_view)
        if (navBottom != null) {
            navBottom.setOnNavigationItemSelectedListener(this)
            navBottom.itemIconTintList = null
        }
        val navBottomView = this.findViewById<BottomNavigationView>(R.id.nav_view)
        // Child 0 of the bar is the menu view whose children are the item views in tab order; each
        // is searched for the view carrying its menu id to attach the long-click listener.
        val viewGroup = navBottomView?.getChildAt(0) as ViewGroup
        val tabCount = this.tabs.size
        val indices = IntRange(0, tabCount - 1)
        for (index in indices) {
            val view = viewGroup.getChildAt(index)
            val view2 = view?.findViewById<View>(this.tabs[index].first)
            view2?.setOnLongClickListener(MainLongClickListener.INSTANCE)
        }

        val viewModel = this.getViewModel()
        val coroutine = UpgradeCheckCoroutine(viewModel)
        // The upgrade check runs in a coroutine, and exceptions it raises go to
        // CheckUpgradeErrorHandler.
        launch({ coroutine.execute() }, CheckUpgradeErrorHandler(null) as suspend (Exception) -> Unit);
        // When the package's ":bg" process is already running, NavHostFragment is told the
        // acceleration is on.
        if (SystemUtil.isProcessRunning(this, "$packageName:bg")) {
            NavHostFragment.accelerating = true
        }
        val mContext = MyApplication.context
        var networkAvailable = false
        var wifiAvailable = false
        if (mContext != null) {
            networkAvailable = (mContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isAvailable ?: false
            if (!networkAvailable) {
                wifiAvailable = (mContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isAvailable ?: false
            }
        }
        if (networkAvailable || wifiAvailable) {
        }else{
            // Without a network, the upgrade prompt is built from the stored values
            launch({
                // Each stored value is read once with first(); the dialog then applies the same
                // version comparison as for a live result, with no update notes.
                val latest_version = StringPrefFlow(MyApplication.context.dataStore.data, "data_store_latest_version").first() as String
                val upgrade_url = StringPrefFlow(MyApplication.context.dataStore.data, "data_store_upgrade_url").first() as String
                val is_force = IntPrefFlow(MyApplication.context.dataStore.data, "data_store_is_force").first() as Int
                val privacy_upgrade = StringPrefFlow(MyApplication.context.dataStore.data, "data_store_privacy_upgrade").first() as String
                showUpdateDialog(latest_version, upgrade_url, is_force, privacy_upgrade, null)
            })
        }
        // Live upgrade results come through this observer for the activity's lifecycle.
        viewModel.upgradeResult.observe(
            this, UpgradeObserver(
                this
            )
        )
        this.selectTab(this.selectedIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The "jumptype" extra is a tab index as text, for example "3" selects
        // navigation_dashboard; a non-numeric value throws NumberFormatException and an index
        // outside 0 to 4 throws from the list lookup.
        intent?.getStringExtra("jumptype")?.let { selectTab(it.toInt()) }
    }
}
