/*
 * Fetches provinces, replaces the activity's industries with them, and opens an
 * AreaSelectionFragment whose selection goes to AreaSelectListener.
 */
package ui.my

import com.talradex.tuntu.ui.my.EditInfoActivity
import app.industry.AreaSelectionFragment
import app.net.api.ApiService

class EditInfoAreaLoader(private val activity: EditInfoActivity) {
    suspend fun load() {
        val model = ApiService.holder.api.getProvinces()
        activity.industries.clear()
        val items = model.data
        // Because industries is cleared first, null data leaves it empty and no picker opens.
        if (items != null) {
            activity.industries.addAll(items)
            val fragment = AreaSelectionFragment.newInstance(items)
            fragment.onSelectionChanged = AreaSelectListener(activity)
            fragment.show(activity.supportFragmentManager, "AreaSelectionFragment")
        }
    }
}
