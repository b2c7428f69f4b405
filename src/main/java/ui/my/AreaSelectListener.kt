/*
 * Handles an area choice: it stores the chosen id in the activity's professionId and shows the
 * label in tv_area.
 */
package ui.my

import com.talradex.tuntu.ui.my.EditInfoActivity
import android.widget.TextView
import com.talradex.tuntu.R

class AreaSelectListener(private val activity: EditInfoActivity) : ((String, String) -> Unit) {
    override fun invoke(id: String, s: String) {
        activity.professionId = id
        activity.findViewById<TextView>(R.id.tv_area).text = s
    }
}
