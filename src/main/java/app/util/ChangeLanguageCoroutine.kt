/*
 * Saves the chosen language index to the app's DataStore and, below Android N, applies it at once
 * by rewriting the resources' configuration with the locale read back through currentLocale; on
 * newer versions only the stored index changes.
 */
package app.util

import app.channel.ChannelConfig.dataStore
import android.content.Context
import android.os.Build
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.talradex.tuntu.MyApplication
import kotlinx.coroutines.runBlocking

/**
 * 切换系统语言
 */
suspend fun changeLanguage(which: Int, context: Context) {
    // Must finish before the locale is read below, because currentLocale derives it from this same
    // key.
    MyApplication.context.dataStore.edit { it[intPreferencesKey("data_store_language_select")] = which }
    //切换系统语言
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        val resources = context.resources
        val dm = resources.getDisplayMetrics()
        val config = resources.getConfiguration()
        config.setLocale(runBlocking { currentLocale() })
        resources.updateConfiguration(config, dm)
    }
}
