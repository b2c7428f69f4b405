/*
 * Turns a DataStore Preferences stream into a Flow<Int> for one key by mapping each snapshot
 * through an inner collector.
 */
package app.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntPrefFlow(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(IntPrefCollector(collector, key))
    }

    class IntPrefCollector(
        private val collector: FlowCollector<Int>,
        private val key: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key emits 0, which looks the same as a stored zero; every source snapshot
            // yields one emission.
            collector.emit(value[intPreferencesKey(key)] ?: 0)
        }
    }
}
