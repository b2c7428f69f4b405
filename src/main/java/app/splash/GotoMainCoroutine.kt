/*
 * Chooses where the app goes after the splash screen. It reads the guide flag from the app's
 * DataStore once, with a key type chosen by a when on a fixed KClass, and treats an unwritten flag
 * as false. A false flag opens GuideActivity and a true one opens MainActivity, and in both cases
 * the splash activity is finished afterwards.
 */
package app.splash

import app.channel.ChannelConfig.dataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.ui.guide.GuideActivity
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.ui.splash.SplashActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass

/**
 * Holds the SplashActivity used to launch the next screen and then finished.
 */
class GotoMainCoroutine(private val activity: SplashActivity) {
    suspend operator fun invoke() {
        // The stored value is read through a key of the matching preference type.
        val type: KClass<*> = Boolean::class
        // The when is an expression: the branch picked by type yields isGuide, and with type fixed
        // to Boolean that is the Boolean branch.
        val isGuide = when (type) {
            Int::class -> {
                val dataStore = MyApplication.context.dataStore
                val dataFlow = dataStore.data.map { it[intPreferencesKey("data_store_is_guide")] }
                dataFlow.first() as Boolean
            }
            String::class -> {
                val dataStore = MyApplication.context.dataStore
                val dataFlow = dataStore.data.map { it[stringPreferencesKey("data_store_is_guide")] }
                dataFlow.first() as Boolean
            }
            Boolean::class -> {
                val dataStore = MyApplication.context.dataStore
                // map turns each Preferences snapshot into the stored Boolean, or null when the
                // key has never been written.
                val dataFlow = dataStore.data.map { it[booleanPreferencesKey("data_store_is_guide")] }
                // first() takes one snapshot and stops collecting. An unwritten key (first run)
                // counts as false.
                dataFlow.first() ?: false
            }
            Float::class -> {
                val dataStore = MyApplication.context.dataStore
                val dataFlow = dataStore.data.map { it[floatPreferencesKey("data_store_is_guide")] }
                dataFlow.first() as Boolean
            }
            Long::class -> {
                val dataStore = MyApplication.context.dataStore
                val dataFlow = dataStore.data.map { it[longPreferencesKey("data_store_is_guide")] }
                dataFlow.first() as Boolean
            }
            Double::class -> {
                val dataStore = MyApplication.context.dataStore
                val dataFlow = dataStore.data.map { it[doublePreferencesKey("data_store_is_guide")] }
                dataFlow.first() as Boolean
            }
            Set::class -> {
                val dataStore = MyApplication.context.dataStore
                val dataFlow = dataStore.data.map { it[stringSetPreferencesKey("data_store_is_guide")] }
                dataFlow.first() as Boolean
            }
            else -> throw IllegalArgumentException("Type not supported: ${Boolean::class.javaObjectType}")
        }

        // Example: on first run the key is absent, first() gives null, isGuide becomes false, and
        // the guide screen opens; once the key holds true, the main screen opens instead.
        if (!isGuide) {
            activity.startActivity(GuideActivity::class.java)
        } else {
            activity.startActivity(MainActivity::class.java)
        }
        // Called after the next screen is requested, closing the splash so Back does not return to
        // it.
        activity.finish()
    }
}
