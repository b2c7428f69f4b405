/*
 * Turns a DataStore Preferences stream into a Flow<Float> for one key, emitting one value for each
 * Preferences snapshot.
 */
package app.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatPrefFlow(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Float> {

    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(FloatPrefCollector(collector, key))
    }

    class FloatPrefCollector(
        private val collector: FlowCollector<Float>,
        private val key: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key emits 0f; nothing filters repeats, so an unrelated key's change
            // re-emits the same float.
            collector.emit(value[floatPreferencesKey(key)] ?: 0f)
        }
    }
}
