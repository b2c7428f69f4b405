/*
 * Stores two splash-screen preferences in the app's DataStore and then hands control back to the
 * splash activity. Each value is paired with a fixed KClass, and a when on that class picks the
 * preference key type for the write: true goes in as a Boolean under the first-open key, and "0"
 * goes in as a String under the privacy-upgrade key. The two edits run in turn and each suspends
 * until written, so SDK and config setup and the countdown timer start only after both values are
 * stored.
 */
package app.splash

import app.channel.ChannelConfig.dataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass

/**
 * Keeps the SplashActivity whose SDK setup and countdown timer are started once the preferences
 * are saved.
 */
class CollectDialogCoroutine(private val activity: SplashActivity) {
    /**
     * The coroutine scope argument is never read, and the casts to Set<String> are not checked at
     * runtime, hence both suppressions.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each value is written through a key of the matching preference type.
        val firstOpen = true
        // Fixed to Boolean::class, so the when below takes the Boolean branch and stores firstOpen
        // without any cast.
        val firstOpenType: KClass<*> = Boolean::class
        when (firstOpenType) {
            Int::class -> MyApplication.context.dataStore.edit {
                it[intPreferencesKey("data_store_is_first_open")] = firstOpen as Int
            }
            String::class -> MyApplication.context.dataStore.edit {
                it[stringPreferencesKey("data_store_is_first_open")] = firstOpen as String
            }
            // edit applies the transform atomically and suspends until the new preferences are
            // persisted.
            Boolean::class -> MyApplication.context.dataStore.edit {
                it[booleanPreferencesKey("data_store_is_first_open")] = firstOpen
            }
            Float::class -> MyApplication.context.dataStore.edit {
                it[floatPreferencesKey("data_store_is_first_open")] = firstOpen as Float
            }
            Long::class -> MyApplication.context.dataStore.edit {
                it[longPreferencesKey("data_store_is_first_open")] = firstOpen as Long
            }
            Double::class -> MyApplication.context.dataStore.edit {
                it[doublePreferencesKey("data_store_is_first_open")] = firstOpen as Double
            }
            Set::class -> MyApplication.context.dataStore.edit {
                it[stringSetPreferencesKey("data_store_is_first_open")] = firstOpen as Set<String>
            }
            else -> throw IllegalArgumentException("Type not supported: ${Boolean::class.javaObjectType}")
        }

        val privacyUpgrade = "0"
        // Fixed to String::class, so the String branch writes "0" as text under the
        // privacy-upgrade key.
        val privacyUpgradeType: KClass<*> = String::class
        when (privacyUpgradeType) {
            Int::class -> MyApplication.context.dataStore.edit {
                it[intPreferencesKey("data_store_privacy_upgrade")] = privacyUpgrade as Int
            }
            String::class -> MyApplication.context.dataStore.edit {
                it[stringPreferencesKey("data_store_privacy_upgrade")] = privacyUpgrade
            }
            Boolean::class -> MyApplication.context.dataStore.edit {
                it[booleanPreferencesKey("data_store_privacy_upgrade")] = privacyUpgrade as Boolean
            }
            Float::class -> MyApplication.context.dataStore.edit {
                it[floatPreferencesKey("data_store_privacy_upgrade")] = privacyUpgrade as Float
            }
            Long::class -> MyApplication.context.dataStore.edit {
                it[longPreferencesKey("data_store_privacy_upgrade")] = privacyUpgrade as Long
            }
            Double::class -> MyApplication.context.dataStore.edit {
                it[doublePreferencesKey("data_store_privacy_upgrade")] = privacyUpgrade as Double
            }
            Set::class -> MyApplication.context.dataStore.edit {
                it[stringSetPreferencesKey("data_store_privacy_upgrade")] = privacyUpgrade as Set<String>
            }
            else -> throw IllegalArgumentException("Type not supported: ${String::class.java}")
        }

        // Reached only after both edit calls have returned, so the two values are already stored
        // when SDK and config setup begins.
        SplashActivity.initSdksAndConfig(activity)
        // The safe call starts the timer only if the activity has one; a null timer skips the
        // start without error.
        activity.countDownTimer?.start()
    }
}
