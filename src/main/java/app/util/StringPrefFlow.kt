/*
 * Turns a DataStore Preferences stream into a Flow<String> for one key, emitting that key's value
 * for each snapshot.
 */
package app.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringPrefFlow(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(StringPrefCollector(collector, key))
    }

    class StringPrefCollector(
        private val collector: FlowCollector<String>,
        private val key: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key emits an empty string, so callers can't tell it apart from a stored
            // empty value; unchanged values still re-emit.
            collector.emit(value[stringPreferencesKey(key)] ?: "")
        }
    }
}
