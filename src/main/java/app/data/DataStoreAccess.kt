package app.data

import android.content.Context
import app.channel.ChannelConfig

/** The app's one DataStore (ChannelConfig's Context.dataStore), under the name some callers use. */
fun Context.getDataStore() = with(ChannelConfig) { dataStore }
