package com.talradex.tuntu.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.talradex.tuntu.R
import com.talradex.tuntu.model.AppBean
import java.io.FileInputStream
import java.io.IOException
import java.net.InetAddress
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

/**
 * The app's VPN, run in the ":bg" process. NavHostFragment and SpeederFragment start it with the
 * chosen apps ("appx"), "authCodeId", "token" and the vendor's "baseUrl", "routeApi" and
 * "dnsServer" (host:port); it builds a tunnel for those apps alone and reports by broadcasts to
 * the app: <pkg>.vpn_started, <pkg>.vpn_stopped, <pkg>.vpn_start_err ("message", "code"),
 * <pkg>.vpn_start_err_dns, <pkg>.vpn_start_err_config, <pkg>.vpn_traffic_update ("tx", bytes the
 * apps sent into the tunnel) and <pkg>.pong when a start arrives while it runs. A <pkg>.stop_vpn
 * broadcast stops it. The vendor's gateway that would carry the apps' traffic onwards is not part
 * of this app, so what the apps send into the tunnel is only counted.
 */
class SimpleVpnService : VpnService() {

    /** [startTime] is in seconds since the epoch. */
    class TrafficStats(val isRunning: Boolean, val startTime: Long)

    companion object {
        /** vpn_start_err codes: none of the chosen apps is installed; the system gave no tunnel. */
        const val ERR_NO_APP = 1
        const val ERR_ESTABLISH = 2

        @Volatile
        private var running = false

        @Volatile
        private var startTime = 0L

        /**
         * Whether the tunnel is up and since when, as this process sees it (the screens share it
         * when the service runs in their process).
         */
        @JvmStatic
        fun fetchTrafficStats(): TrafficStats? {
            return TrafficStats(running, startTime)
        }
    }

    private var tunnel: ParcelFileDescriptor? = null
    private var trafficTimer: Timer? = null
    private val sent = AtomicLong()

    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            stopVpn()
        }
    }

    override fun onCreate() {
        super.onCreate()
        registerReceiver(stopReceiver, IntentFilter("$packageName.stop_vpn"), RECEIVER_NOT_EXPORTED)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (tunnel != null) {
            send("pong")
            return START_NOT_STICKY
        }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val apps = intent?.getSerializableExtra("appx") as? List<AppBean>
        val dnsServer = intent?.getStringExtra("dnsServer")
        if (apps.isNullOrEmpty() || intent.getStringExtra("token").isNullOrEmpty() || intent.getStringExtra("authCodeId").isNullOrEmpty()
            || intent.getStringExtra("baseUrl").isNullOrEmpty() || intent.getStringExtra("routeApi").isNullOrEmpty()) {
            send("vpn_start_err_config")
            stopSelf()
            return START_NOT_STICKY
        }
        if (dnsServer.isNullOrEmpty() || dnsServer.substringAfterLast(':', "").toIntOrNull() == null) {
            send("vpn_start_err_dns")
            stopSelf()
            return START_NOT_STICKY
        }
        // only the chosen apps that are installed go through the tunnel
        val installed = apps.mapNotNull { it.package_name }.filter {
            try {
                packageManager.getApplicationInfo(it, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
        if (installed.isEmpty()) {
            startError("none of the chosen apps is installed", ERR_NO_APP)
            return START_NOT_STICKY
        }
        val fd = try {
            val builder = Builder().setSession(getString(R.string.app_name))
                .addAddress(InetAddress.getByName("10.8.0.2"), 32).addRoute(InetAddress.getByName("0.0.0.0"), 0)
            installed.forEach { builder.addAllowedApplication(it) }
            builder.establish()
        } catch (e: Exception) {
            startError("establish failed: ${e.message}", ERR_ESTABLISH)
            return START_NOT_STICKY
        }
        if (fd == null) {
            startError("establish failed: no VPN consent", ERR_ESTABLISH)
            return START_NOT_STICKY
        }
        tunnel = fd
        startTime = System.currentTimeMillis() / 1000
        running = true
        thread(name = "vpn-tunnel", isDaemon = true) {
            val buffer = ByteArray(32767)
            try {
                FileInputStream(fd.fileDescriptor).use { input ->
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        sent.addAndGet(n.toLong())
                    }
                }
            } catch (e: IOException) {
                // the tunnel was closed
            }
        }
        trafficTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    sendBroadcast(Intent("$packageName.vpn_traffic_update").setPackage(packageName).putExtra("tx", sent.get()))
                }
            }, 1000L, 1000L)
        }
        send("vpn_started")
        return START_NOT_STICKY
    }

    override fun onRevoke() {
        stopVpn()
    }

    override fun onDestroy() {
        unregisterReceiver(stopReceiver)
        closeTunnel()
        super.onDestroy()
    }

    private fun startError(message: String, code: Int) {
        sendBroadcast(Intent("$packageName.vpn_start_err").setPackage(packageName).putExtra("message", message).putExtra("code", code))
        stopSelf()
    }

    private fun stopVpn() {
        closeTunnel()
        send("vpn_stopped")
        stopSelf()
    }

    private fun closeTunnel() {
        trafficTimer?.cancel()
        trafficTimer = null
        try {
            tunnel?.close()
        } catch (e: IOException) {
        }
        tunnel = null
        running = false
    }

    private fun send(action: String) {
        sendBroadcast(Intent("$packageName.$action").setPackage(packageName))
    }
}
