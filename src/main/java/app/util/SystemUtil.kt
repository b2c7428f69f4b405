/*
 * Holds two helpers: one checks whether a process with a given name appears among the running app
 * processes, the other starts an activity of the same class as a given instance.
 */
package app.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent

/**
 * 系统工具类
 */
object SystemUtil {

    /**
     * 检测是否处于活动中
     */
    fun isProcessRunning(context: Context, processName: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list counts as not running, and names must match exactly.
        val runningService = activityManager.runningAppProcesses ?: return false
        for (task in runningService) {
            if (task.processName == processName) {
                return true
            }
        }
        return false
    }

    /**
     * 在当前activity中启动新的activity
     */
    fun startActivity(current: Activity, next: Activity){
        // Only the class of next is used; that instance itself is never shown.
        val intent = Intent(current, next.javaClass)
        current.startActivity(intent)
    }

}
