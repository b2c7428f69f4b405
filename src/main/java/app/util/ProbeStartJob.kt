/*
 * Fetches a probe definition for the current user and, when its status is 1, schedules a repeating
 * timer task that pings the probe's first target with the system ping binary. Each run parses
 * packet loss and average round-trip time from ping's text output into a "loss_avg" string, wraps
 * it in a ProbeResult and passes a suspend upload to launch. The user and probe sit in
 * Ref.ObjectRef boxes shared by start and the task, and a completion event is posted at the end of
 * each run.
 */
package app.util

import android.util.Log
import app.event.TypedPayload
import app.net.api.ApiService
import com.talradex.tuntu.model.ProbeBean
import com.talradex.tuntu.model.ProbeResult
import com.talradex.tuntu.model.User
import com.talradex.tuntu.util.launch
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URI
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

object ProbeStartJob {
    class PingTask(
        val probeRef: Ref.ObjectRef<ProbeBean>,
        val userRef: Ref.ObjectRef<User>
    ) :
        TimerTask() {
        override fun run() {
            // Only the first item of the probe is measured, even if more are listed.
            val targets = probeRef.element.items[0]
            // The report time is in whole Unix seconds and is taken before ping runs.
            val timeUnix = System.currentTimeMillis() / 1000
            var ping = ""
            when (targets.type) {
                1 -> {//PING
                    var host: String? = targets.destination
                    val count = targets.packages
                    // Milliseconds become seconds for ping's -i, so 1500 becomes 1.5.
                    val interval = targets.interval / 1000.0
                    // frequency serves twice: here as ping's -w deadline in seconds and in start
                    // as the timer period, so frequency 60 gives a 60 s deadline and a 60000 ms
                    // period.
                    val deadline = targets.frequency
                    // 检查IP地址是否包含http头
                    if (host!!.contains("http://") || host.contains("https://")) {
                        // 如果包含
                        try {
                            val uri = URI.create(host)
                            host = uri.host
                        } catch (e: Exception) {
                            e.printStackTrace()
                            host = null
                        }
                    }
                    // 主机名不能以 "-" 开头，否则会被当作 ping 的选项
                    if (host != null && host.startsWith("-")) {
                        host = null
                    }
                    val command = arrayOf(
                        "/system/bin/ping",
                        "-c", "$count",
                        "-w", "$deadline",
                        "-i", "$interval",
                        "$host"
                    )
                    var stdInput: InputStream? = null
                    var inputStreamReader: InputStreamReader? = null
                    var bufferedReader: BufferedReader? = null
                    var cmdProcess: Process? = null
                    var data: String? = null
                    try {
                        // The array form runs ping with no shell, so each element reaches ping as
                        // one argument.
                        cmdProcess = Runtime.getRuntime().exec(command)
                        stdInput = cmdProcess.getInputStream()
                        inputStreamReader = InputStreamReader(stdInput)
                        bufferedReader = BufferedReader(inputStreamReader)
                        val sb = StringBuilder()
                        var s: String? = null
                        // Reading blocks until ping closes its output, which the -c and -w limits
                        // bound.
                        while (bufferedReader.readLine().also { s = it } != null) {
                            sb.append(s).append("\n")
                        }
                        bufferedReader.close()
                        stdInput.close()
                        data = sb.toString()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        // Runs after both success and IOException, so the child process is
                        // destroyed either way.
                        if (cmdProcess != null) {
                            cmdProcess.destroy()
                        }
                    }
                    // data stays null when exec or reading threw, which leads to the "0_0" branch.
                    val str2 = data?.trim { it <= ' ' }
                    if (str2 != null) {
                        Log.e(
                            "ping",
                            str2
                        )
                        try {
                            // For "4 packets transmitted, 4 received, 0% packet loss", the text
                            // before the phrase splits on commas and the last part " 0% " becomes
                            // loss 0; if the phrase is missing, indexOf gives -1, substring throws
                            // and the catch sets "0_0".
                            val idx = str2.indexOf("packet loss")
                            val res = str2.substring(0, idx).split(",".toRegex())
                            val loss: Int = Integer.valueOf(
                                res[res.size - 1].replace("%", "").trim { it <= ' ' })
                            // The offset 19 skips the 16-character label plus " = ", and length -
                            // 2 drops the trailing "ms", so "min/avg/max/mdev = 10.1/12.6/15.0/2.1
                            // ms" yields four parts.
                            val rtts = str2.substring(str2.indexOf("min/avg/max/mdev") + 19, str2.length - 2).split("/".toRegex())
                            // The second part is the average, so 12.6 rounds to 13; fewer than
                            // four parts give 0.
                            val avg = if (rtts.size > 3) Math.round(rtts[1].toFloat()) else 0
                            ping = "${loss}_${avg}"
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ping = "0_0"
                        }
                    } else {
                        ping = "0_0"
                    }
                }
            }
            val resultSize: MutableList<ProbeResult> = mutableListOf()
            // For types other than 1, ping stays empty, splits into one part, and nothing is
            // uploaded.
            val resultDatas = ping.split("_")
            if (resultDatas.size > 1) {
                resultSize.add(
                    ProbeResult(
                        host = targets.destination,
                        destination_type = targets.destination_type,
                        type = targets.type,
                        frequency = targets.frequency,
                        reported_at = timeUnix,
                        pkg_loss = resultDatas[0].toInt(),
                        min_rtt = resultDatas[1].toInt(),
                        org_id = (userRef.element.org?.id ?: "-1").toInt(),
                        device_id = probeRef.element.device_id
                    )
                )
                // The upload is a suspend call, so it is passed to launch as a block.
                launch({
                    ProbeUploadJob(probeRef, resultSize).run()
                })
            }
            // The pings are done: MyFragment uploads the ping logs on this event.
            EventBus.getDefault().post(TypedPayload("pingcompleteevent"))
        }

        class ProbeUploadJob(
            private val probeRef: Ref.ObjectRef<ProbeBean>,
            private val resultSize: MutableList<ProbeResult>
        ) {
            /**
             * Sends the collected results to the upload URL carried by the probe itself.
             */
            suspend fun run() {
                ApiService.holder.api.uploadProbeResults(
                    probeRef.element.upload_url,
                    resultSize
                )
            }

        }
    }

    suspend fun start() {
        // These boxes are shared with PingTask, which reads their elements on every run.
        val userRef = Ref.ObjectRef<User>()
        userRef.element = User.getUser()
        val probeRef = Ref.ObjectRef<ProbeBean>()
        // A user without an authCodeId requests the probe with an empty string.
        probeRef.element =
            ApiService.holder.api.getProbe(userRef.element.authCodeId ?: "").data
        // Missing probe data or a status other than 1 leaves any earlier task running.
        probeRef.element?.let { probe ->
            if (probe.status == 1) {
                // A task left from an earlier start stops, so one probe runs at a time.
                TimerHolder.task?.cancel()
                TimerHolder.task = PingTask(probeRef, userRef)
                (TimerHolder.timer.value as Timer).schedule(TimerHolder.task, 0, 1000L * probe.items[0].frequency)
            }
        }
    }
}
