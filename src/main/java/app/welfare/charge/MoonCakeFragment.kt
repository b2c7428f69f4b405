/*
 * Hosts a web page in a fragment. The layout is inflated with density adapted by AutoSize, and the
 * WebView in it is configured, given a JavaScript bridge named android, and loaded with the URL
 * from buildUrl(). Every link the page tries to follow is opened in CommonH5Activity instead of in
 * this view. buildUrl() reads the login token on each call, so the page is rebuilt and reloaded
 * whenever a login or logout event arrives on the main thread through EventBus.
 */
package app.welfare.charge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import app.base.BaseWebFragment
import app.channel.ChannelConfig
import app.util.DeviceManager
import app.web.JsBridge
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogin
import com.talradex.tuntu.model.UserEventLogout
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.ui.web.CommonH5Activity
import com.talradex.tuntu.util.getVersionName
import me.jessyan.autosize.AutoSizeCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the moon cake activity list page in a web view.
 */
class MoonCakeFragment : BaseWebFragment() {

    /**
     * Builds the page URL with the user's login, version, channel and device parameters.
     */
    private fun buildUrl(): String {
        // Values are appended without URL encoding, so each one enters the query exactly as
        // returned.
        val builder = StringBuilder()
        val tk = User.getLoginToken()
        val version: String = getVersionName(MyApplication.context)
        val org_id = User.getOrgId()
        val channel = ChannelConfig.channelName //渠道
        val os_type = "1"
        // A null IMEI becomes an empty value, so the imei parameter is always present, e.g.
        // "&imei=&app-type=5".
        var imei = DeviceManager.getImei()
        if (imei == null)
            imei = ""
        // An empty token counts as logged out: tk = "" gives a query ending in
        // "logined=notlogined", and any non-empty token gives "logined=logined".
        val logined = tk.isNotEmpty()
        val app_type = "5"
        builder.run {
            append("https://")
            append("app.example/views/activity/mooncake_list?tk=")
            append(tk)
            append("&version=")
            append(version)
            append("&org_id=")
            append(org_id)
            append("&channel=")
            append(channel)
            append("&os_type=")
            append(os_type)
            append("&imei=")
            append(imei)
            append("&app-type=")
            append(app_type)
            append("&logined=")
            var stat: String? = null
            if (logined)
                stat = "logined"
            else
                stat = "notlogined"
            append(stat)
        }
        return builder.toString()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (activity) {
            is MainActivity -> {
            }
        }


    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Global density is adjusted before inflating so that layout dimensions use AutoSize's
        // scaling; a null container passes null resources.
        AutoSizeCompat.autoConvertDensityOfGlobal(container?.getResources());
        val view = inflater.inflate(R.layout.layout_main_web, container, false)
        return view
    }

    /**
     * Both handlers rebuild the URL instead of reloading the current page, because tk and logined
     * change with the session. They do nothing if the fragment has no view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogout(event: UserEventLogout) {
        view?.findViewById<WebView>(R.id.web_view)?.run {
            this.loadUrl(buildUrl())
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogin(event: UserEventLogin) {
        view?.findViewById<WebView>(R.id.web_view)?.run {
            this.loadUrl(buildUrl())
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no web_view, setup stops here and the webView field is left unchanged.
        requireView().findViewById<WebView>(R.id.web_view)?.run {
            webView = this
        } ?: return

        // 启用js功能
        webView?.settings?.run {
            javaScriptEnabled = true
            // 设置支持js打开新窗口
            javaScriptCanOpenWindowsAutomatically = true
            // 设置是否支持缩放
            setSupportZoom(true)
            // 设置默认字体总大小
            // 不显示webview缩放按钮
            textZoom = 100
            builtInZoomControls = false
            displayZoomControls = false
            // 设置图片自适应手机屏幕
            useWideViewPort = true
            // 设置是否显示webview缩放按钮
            displayZoomControls = true
            // 设置默认字体总大小
            defaultFontSize = 10
            // 设置支持DomStorage
            domStorageEnabled = true

        }
        webView?.run {

            // Drops the searchBoxJavaBridge_ interface name, then exposes JsBridge to page scripts
            // as window.android. The cast requires the host activity to be a BaseActivity, or it
            // throws.
            removeJavascriptInterface("searchBoxJavaBridge_")
            addJavascriptInterface(
                JsBridge(activity as BaseActivity, this),
                "android"
            )
        }
        webView?.run {
            // The transparent background lets whatever is behind the fragment show through until
            // the page paints.
            setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent));
            setBackgroundResource(android.R.color.transparent);
            webViewClient = object : WebViewClient() {
                // Each navigation the page starts, including redirects, goes to a new
                // CommonH5Activity with the target in the url extra. Returning true keeps this
                // WebView on the list page.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                    startActivity(
                        Intent(this@MoonCakeFragment.context, CommonH5Activity::class.java).putExtra(
                            "url",
                            url
                        )
                    )
                    return true
                }
            }
            // The client is set before loading. Calls to loadUrl itself don't go through
            // shouldOverrideUrlLoading, so this URL and the ones loaded on login or logout stay in
            // this view.
            val url = buildUrl()
            loadUrl(url)
        }
        webView?.run {
            setOnLongClickListener(LongClickConsumer.INSTANCE)
        }
    }


    companion object {

        const val MODE_DEFAULT = 0

    }
}
