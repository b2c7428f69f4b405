/*
 * Refills selectedItems from the interests API, leaving it empty on null data, then passes it with
 * areaId to dialog.
 */
package ui.my

import app.net.api.ApiService
import com.talradex.tuntu.ui.my.EditInfoActivity

suspend fun EditInfoActivity.loadInterests() {
    selectedItems.clear()
    val response = ApiService.holder.api.getInterests()
    val data = response.data

    data?.forEach { item ->
        selectedItems.add(item)
    }
    //刷新ui
    dialog.setData(selectedItems, areaId)
}
