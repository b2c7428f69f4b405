/*
 * Maps the stored language index to a Locale: a missing value or 0 follows the system, 1 gives
 * Locale.CHINA and any other value gives Locale.ENGLISH, so an index of 2 yields English.
 */
package app.util

import app.channel.ChannelConfig.dataStore
import android.os.Build
import android.os.LocaleList
import androidx.datastore.preferences.core.intPreferencesKey
import com.talradex.tuntu.MyApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.Locale

/**
 * 获取当前语言设置对应的 Locale
 */
suspend fun currentLocale(): Locale {
    val intValue = MyApplication.context.dataStore.data
        .map { it[intPreferencesKey("data_store_language_select")] }
    // Nothing stored yet counts as 0.
    return  when(intValue.first() ?: 0) {
        0 -> {
            // Before N there is no LocaleList, so the single default locale is used; from N on,
            // the first preferred locale is taken.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Locale.getDefault()
            } else {
                val locales = LocaleList.getDefault()
                locales[0]
            }
        }
        1 -> Locale.CHINA
        else -> Locale.ENGLISH
    }
}
