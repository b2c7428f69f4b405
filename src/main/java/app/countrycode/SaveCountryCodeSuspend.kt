/*
 * Stores the code of the country at the chosen list position in the app's DataStore, under
 * data_store_select_country_code.
 */
package app.countrycode

import app.channel.ChannelConfig.dataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.channel.ChannelConfig
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.ui.countrycode.ChooseCountryCodeActivity

suspend fun saveCountryCode(activity: ChooseCountryCodeActivity, position: Int) {
    // When there is no adapter or city list, 86 is stored.
    val code = activity.adapter?.cities?.get(position)?.code ?: 86
    MyApplication.context.dataStore
        .edit {
            it[intPreferencesKey("data_store_select_country_code")] = code
        }
}
