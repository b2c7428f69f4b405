/*
 * Stores the add-app adapter's selected ids in DataStore as a set of strings under one fixed key.
 * The type switch picks a preference key from a class value that is set to Set, so the write
 * always takes the string-set path.
 */
package app.addapp

import app.channel.ChannelConfig.dataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.channel.ChannelConfig
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.ui.addapp.AddAppActivity
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
suspend fun saveSelectedApps(activity: AddAppActivity) {
    // Because this is a set, duplicate ids collapse, and an empty selection is saved as an empty
    // set.
    val selectedApps = mutableSetOf<String>()
    // Each id is turned into its string form because the string-set key holds only Set<String>;
    // for example, id 7 becomes "7".
    activity.adapter.selectedIds.forEach { id ->
        selectedApps.add(id.toString())
    }
    val key = "data_store_record_select_speed_app"
    // Picks the preference key type from the stored value's class; only the Set branch applies here
    val valueClass: KClass<*> = Set::class
    when (valueClass) {
        Int::class -> MyApplication.context.dataStore.edit {
            it[intPreferencesKey(key)] = selectedApps as Int
        }
        String::class -> MyApplication.context.dataStore.edit {
            it[stringPreferencesKey(key)] = selectedApps as String
        }
        Boolean::class -> MyApplication.context.dataStore.edit {
            it[booleanPreferencesKey(key)] = selectedApps as Boolean
        }
        Float::class -> MyApplication.context.dataStore.edit {
            it[floatPreferencesKey(key)] = selectedApps as Float
        }
        Long::class -> MyApplication.context.dataStore.edit {
            it[longPreferencesKey(key)] = selectedApps as Long
        }
        Double::class -> MyApplication.context.dataStore.edit {
            it[doublePreferencesKey(key)] = selectedApps as Double
        }
        // edit suspends until the write is committed, and it replaces any set stored earlier under
        // this key rather than merging with it.
        Set::class -> MyApplication.context.dataStore.edit {
            it[stringSetPreferencesKey(key)] = selectedApps
        }
        else -> throw IllegalArgumentException("Type not supported: ${Set::class.java}")
    }
}
