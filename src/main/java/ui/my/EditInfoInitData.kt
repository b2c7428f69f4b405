/*
 * Loads the user's details into the activity's id and birthday fields, using "-1" for missing
 * values, then fills the views on Main.
 */
package ui.my

import com.talradex.tuntu.ui.my.EditInfoActivity
import app.net.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EditInfoInitData(private val activity: EditInfoActivity) {
    suspend fun load() {
        val personDetails = ApiService.holder.api.getUserDetail()
        activity.sexId            = if (personDetails.data?.sex == null) "-1" else personDetails.data?.sex.toString()
        // Only the first job_ids entry is kept; a null or empty list gives "-1".
        activity.birthdayId       =   if (personDetails.data?.job_ids.isNullOrEmpty()) "-1" else personDetails.data?.job_ids?.get(0).toString()
        // Ids are joined with commas, so [3, 7] becomes "3,7"; a null list gives "-1", but an
        // empty list gives an empty string.
        activity.areaId           =   personDetails.data?.interest_ids?.joinToString(",") ?: "-1"
        activity.birthday         =  personDetails.data?.birthday ?: ""
        activity.professionId     =  if (personDetails.data?.city_id == null) "-1" else personDetails.data?.city_id.toString()
        activity.interestId       =  if (personDetails.data?.province_id == null) "-1" else personDetails.data?.province_id.toString()

        GlobalScope.launch(Dispatchers.Main) {
            EditInfoViewUpdater(activity, personDetails).update()
        }
    }
}
