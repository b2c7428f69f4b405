/*
 * Turns a DataStore Preferences stream into a Flow<Long> for one key, reading that key from each
 * emitted snapshot.
 */
package app.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongPrefFlow(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        // Collection is cold: each collect starts a fresh collection of the source with its own
        // wrapping collector.
        source.collect(LongPrefCollector(collector, key))
    }

    class LongPrefCollector(
        private val collector: FlowCollector<Long>,
        private val key: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key emits 0 as a Long, which looks the same as a stored zero.
            collector.emit(value[longPreferencesKey(key)] ?: 0)
        }
    }
}
