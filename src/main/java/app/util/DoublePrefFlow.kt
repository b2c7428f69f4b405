/*
 * Turns a DataStore Preferences stream into a Flow<Double> for one key by wrapping the downstream
 * collector in a mapping collector.
 */
package app.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DoublePrefFlow(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Double> {

    override suspend fun collect(collector: FlowCollector<Double>) {
        // A new collector is built for each collect call, so each subscriber runs its own
        // collection of the source.
        source.collect(DoublePrefCollector(collector, key))
    }

    class DoublePrefCollector(
        private val collector: FlowCollector<Double>,
        private val key: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key emits 0.0, which looks the same as a stored zero.
            collector.emit(value[doublePreferencesKey(key)] ?: 0.0)
        }
    }
}
