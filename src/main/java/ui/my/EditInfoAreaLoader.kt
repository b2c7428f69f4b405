package ui.my

import app.industry.AreaSelectionFragment
import app.net.api.ApiService

class EditInfoAreaLoader(private val activity: EditInfoActivity) {
    suspend fun load() {
        val model = ApiService.get().getProvinces()
        // The list is cleared first so a repeat load adds no duplicates. If the data is null, the
        // list stays empty and no picker opens.
        activity.industries.clear()
        val items = model.data
        if (items != null) {
            activity.industries.addAll(items)
            val fragment = AreaSelectionFragment.newInstance(items)
            fragment.dismissListener = AreaSelectListener(activity)
            fragment.show(activity.supportFragmentManager, "AreaSelectionFragment")
        }
    }
}
