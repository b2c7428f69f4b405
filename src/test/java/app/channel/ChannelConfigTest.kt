/*
 * Checks that string and string-set preferences written through MyApplication.context's dataStore
 * are read back through the Robolectric application's dataStore. The values go in through
 * PutValueAction, each read takes the first emission of StringPrefFlow or StringSetFlow, and the
 * string key is then removed through one context and read through the other.
 */
package app.channel

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.channel.ChannelConfig.dataStore
import app.util.PutValueAction
import app.util.RemoveStringValueAction
import app.util.StringPrefFlow
import app.util.StringSetFlow
import com.talradex.tuntu.MyApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChannelConfigTest {

    /** The app's writer and readers on Context.dataStore: one store, whichever context reaches it. */
    @Test
    fun aValueWrittenToTheOneStoreIsReadBackAndRemoved() = runBlocking {
        MyApplication.context.dataStore.edit(PutValueAction("data_store_latest_version", "2.1.0"))
        MyApplication.context.dataStore.edit(PutValueAction("data_store_record_select_speed_app", setOf("a", "b")))
        val store = RuntimeEnvironment.getApplication().dataStore
        assertEquals("2.1.0", StringPrefFlow(store.data, "data_store_latest_version").first())
        assertEquals(setOf("a", "b"), StringSetFlow(store.data, "data_store_record_select_speed_app").first())

        @Suppress("UNCHECKED_CAST")
        store.edit(RemoveStringValueAction("data_store_latest_version", null) as suspend (MutablePreferences) -> Unit)
        assertEquals("", StringPrefFlow(MyApplication.context.dataStore.data, "data_store_latest_version").first())
    }
}
