/*
 * Maps a flow of DataStore Preferences to the string set stored under key, emitting an empty
 * LinkedHashSet when the key is absent. Collecting wraps the downstream collector in a
 * StringSetCollector, so each upstream Preferences value yields exactly one emission, and equal
 * sets are not filtered out.
 */
package app.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.LinkedHashSet

/**
 * 自定义Set<String>的转换Flow
 */
class StringSetFlow(private val upstream: Flow<Preferences>, private val key: String) :
    Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) =
        upstream.collect(StringSetCollector(collector, key))

    /**
     * 自定义Set<String>的转换FlowCollector
     */
    class StringSetCollector(
        private val collector: FlowCollector<Set<String>>,
        private val key: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val set = value[stringSetPreferencesKey(key)] ?: LinkedHashSet<String>()
            collector.emit(set)
        }
    }
}
