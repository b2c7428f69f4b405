package com.talradex.tuntu.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talradex.tuntu.MyApplication
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 日志记录：把 logcat 输出写入日志文件，定时切换文件，删除过期日志，打包上传
 */
object LogCat {

    /** Logs older than this many days are deleted. */
    private const val KEEP_DAYS = 7

    private const val SWITCH_LOG_FILE_ACTION = "SWITCH_LOG_FILE_ACTION"

    /** The running logcat process, null while nothing is captured. */
    private var process: Process? = null

    /**
     * 日志根目录：the app's external files folder (its internal files folder when there is no
     * external storage). The zip for upload is written here.
     */
    val logDir: String
        get() = (MyApplication.context.getExternalFilesDir(null) ?: MyApplication.context.filesDir).absolutePath

    /** logcat 日志目录，CrashLogger 的崩溃日志也写在这里 */
    val logcatDir: String
        get() = "$logDir/logcat"

    /**
     * Each SWITCH_LOG_FILE_ACTION (every 15 minutes while accelerating) deletes expired logs and,
     * while logcat is captured, goes on in a new file.
     */
    val logTaskReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == SWITCH_LOG_FILE_ACTION) {
                deleteExpiredLogs()
                if (process != null) {
                    startLogcat()
                }
            }
        }
    }

    /** 部署日志记录：建好日志目录 */
    fun initData() {
        File(logcatDir).mkdirs()
    }

    /** Deletes the files in [logcatDir] last written more than [KEEP_DAYS] days ago. */
    fun deleteExpiredLogs() {
        val expiry = System.currentTimeMillis() - KEEP_DAYS * 24L * 60 * 60 * 1000
        File(logcatDir).listFiles()?.forEach {
            if (it.isFile && it.lastModified() < expiry) {
                it.delete()
            }
        }
    }

    /**
     * Starts capturing logcat into a new file named by the current time in [logcatDir]; a capture
     * already running is stopped first.
     */
    @Synchronized
    fun startLogcat() {
        stopLogcat()
        val dir = File(logcatDir)
        dir.mkdirs()
        val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(Date())
        val file = File(dir, "logcat-$name.log")
        process = try {
            Runtime.getRuntime().exec(arrayOf("logcat", "-v", "time", "-f", file.absolutePath))
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    @Synchronized
    fun stopLogcat() {
        process?.destroy()
        process = null
    }

    /**
     * Writes [file] into [zos] under [name]; a folder goes in with everything inside it, under
     * "name/child".
     */
    fun copyFileToZip(file: File, zos: ZipOutputStream, name: String) {
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                copyFileToZip(it, zos, name + "/" + it.name)
            }
            return
        }
        zos.putNextEntry(ZipEntry(name))
        FileInputStream(file).use { it.copyTo(zos) }
        zos.closeEntry()
    }
}
