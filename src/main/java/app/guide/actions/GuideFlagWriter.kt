/*
 * Ends the guide by storing true under "data_store_is_guide" in the app-wide DataStore, then
 * opening MainActivity.
 */
package app.guide.actions

import app.channel.ChannelConfig.dataStore
import androidx.datastore.preferences.core.edit
import app.util.PutValueAction
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.ui.guide.GuideActivity
import com.talradex.tuntu.ui.main.MainActivity

class GuideFlagWriter(private val activity: GuideActivity) {
    suspend fun writeFlag() {
        val context =  MyApplication.context
        val dataStore = context.dataStore
        dataStore.edit(PutValueAction("data_store_is_guide", true))
        // Navigation runs only after edit has returned, so the flag is written before MainActivity
        // starts.
        activity.startActivity(MainActivity::class.java)
    }
}
