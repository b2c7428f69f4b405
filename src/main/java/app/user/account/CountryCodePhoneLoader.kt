package app.user.account

import androidx.appcompat.widget.AppCompatTextView
import app.channel.ChannelConfig
import app.util.IntPrefFlow
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.user.ResetPsdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class CountryCodePhoneLoader(
        private val activity: ResetPsdActivity,
        private val phone: String,
) {

    /**
     * Sets the country code based on the selected country code preference.
     *
     * This method retrieves the country code from data store, stores it on the activity,
     * and updates the UI on the main dispatcher with a partially masked mobile number.
     */
    suspend fun load() {
        // Retrieve the country code preference from data store.
        val preferences = with(ChannelConfig) { MyApplication.context.dataStore.data }
        // A stored 0 counts as no selection and falls back to 86 below.
        val code = IntPrefFlow(preferences, "data_store_select_country_code").first() as Int

        // phoneNumber and the view are written on the main dispatcher after the preference read
        // completes.
        withContext(Dispatchers.Main) {
            // Determine the country code and store it on the activity.
            val countryCode = code.takeIf { it != 0 } ?: 86 // Default to 86 if code is 0.
            // Holds only the prefix, e.g. "+86". The shown phone masks characters 3 to 6, so
            // "13812345678" becomes "+86 138****5678"; a phone shorter than 7 characters throws.
            activity.phoneNumber = "+$countryCode"

            // Update the UI with the partially masked mobile number.
            (activity.`_$_findCachedViewById`(R.id.tv_phone) as AppCompatTextView?)?.text = "${activity.phoneNumber} ${phone.replaceRange(3, 7, "****")}"
        }
    }

}
