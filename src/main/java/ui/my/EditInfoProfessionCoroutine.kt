/*
 * Refills dropDownItems from the jobs API, leaving it empty on null data, then passes it with
 * birthdayId to dialog.
 */
package ui.my

import app.net.api.ApiService
import com.talradex.tuntu.ui.my.EditInfoActivity

suspend fun EditInfoActivity.loadProfessions() {
    dropDownItems.clear()
    val response = ApiService.holder.api.getJobs()
    val data = response.data

    data?.forEach { item ->
        dropDownItems.add(item)
    }
    //刷新ui
    dialog.setData(dropDownItems, birthdayId)
}
