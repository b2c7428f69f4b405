package app.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * Writes one entry into the preferences given to edit, under the key type of the value: the put
 * twin of the Remove*ValueAction classes. Any other value type throws.
 */
class PutValueAction(private val key: String, private val value: Any?) : suspend (MutablePreferences) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(preferences: MutablePreferences) {
        when (value) {
            is Int -> preferences[intPreferencesKey(key)] = value
            is String -> preferences[stringPreferencesKey(key)] = value
            is Boolean -> preferences[booleanPreferencesKey(key)] = value
            is Float -> preferences[floatPreferencesKey(key)] = value
            is Long -> preferences[longPreferencesKey(key)] = value
            is Double -> preferences[doublePreferencesKey(key)] = value
            is Set<*> -> preferences[stringSetPreferencesKey(key)] = value as Set<String>
            else -> throw IllegalArgumentException("Type not supported: ${value?.javaClass}")
        }
    }
}

/** The names the callers write a value by type under: all are the one writer above. */
typealias IntDataStoreWriter = PutValueAction
typealias PutStringPref = PutValueAction
typealias PutBooleanPref = PutValueAction
typealias PutFloatPref = PutValueAction
typealias PutLongPref = PutValueAction
typealias PutDoublePref = PutValueAction
typealias PutStringSetPref = PutValueAction
