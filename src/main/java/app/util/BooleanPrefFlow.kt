/*
 * Turns a DataStore Preferences stream into a Flow<Boolean> for one key, mapping each snapshot
 * through an inner collector.
 */
package app.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefFlow(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanPrefCollector(collector, key))
    }

    class BooleanPrefCollector(
        private val collector: FlowCollector<Boolean>,
        private val key: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key emits false, which looks the same as a stored false; every snapshot
            // emits, even when the value is unchanged.
            collector.emit(value[booleanPreferencesKey(key)] ?: false)
        }
    }
}
