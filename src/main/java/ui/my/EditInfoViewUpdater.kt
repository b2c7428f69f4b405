/*
 * Writes the details that EditInfoInitData loaded into the profile TextViews. It picks the sex
 * label from the activity's sexId rather than from the model. It must run on the main thread,
 * because it touches views.
 */
package ui.my

import com.talradex.tuntu.ui.my.EditInfoActivity
import android.widget.TextView
import com.talradex.tuntu.R
import com.talradex.tuntu.model.BaseModel
import com.talradex.tuntu.model.PersonDetails

class EditInfoViewUpdater(private val activity: EditInfoActivity, private val model: BaseModel<PersonDetails>) {
    suspend fun update() {
        // Only sexId "1" or "2" sets tv_sex; any other value, such as "-1", leaves its current
        // text.
        when {
            activity.sexId == "1" -> {
                activity.findViewById<TextView>(R.id.tv_sex).text =
                        activity.getString(2131820807)
            }
            activity.sexId == "2" -> {
                activity.findViewById<TextView>(R.id.tv_sex).text =
                        activity.getString(2131821611)
            }
        }
        activity.findViewById<TextView>(R.id.tv_profession).text = model.data?.job
        activity.findViewById<TextView>(R.id.tv_interest).text    = model.data?.interest
        activity.findViewById<TextView>(R.id.tv_birthday).text    = model.data?.birthday
        // With no province, tv_area keeps its text; with both values it reads province-city, as in
        // "A-B", and otherwise it shows the province alone.
        if (model.data?.province != null) {
            activity.findViewById<TextView>(R.id.tv_area).text        = if (model.data?.city != null) "${model.data?.province}-${model.data?.city}" else model.data?.province
        }
        activity.findViewById<TextView>(R.id.tv_nick).text       = model.data?.nickname
    }
}
