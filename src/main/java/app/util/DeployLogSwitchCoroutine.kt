/*
 * Starts log recording by initialising LogCat's data.
 */
package app.util

import com.talradex.tuntu.util.LogCat

/**
 * 部署日志记录开关
 */
suspend fun deployLogSwitch() {
    LogCat.initData()
}
