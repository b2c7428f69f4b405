package app.data

import android.content.Context
import app.channel.ChannelConfig
import com.talradex.tuntu.MyApplication

/** The app's one DataStore (ChannelConfig's Context.dataStore), under the name some callers use. */
fun Context.getDataStore() = with(ChannelConfig) { dataStore }

/** The preferences of the app's one DataStore, as MyApplication reads its stored settings. */
object DataStoreHelper {
    fun preferences(app: MyApplication.Companion, owner: ChannelConfig) = with(owner) { app.context.dataStore.data }
}
