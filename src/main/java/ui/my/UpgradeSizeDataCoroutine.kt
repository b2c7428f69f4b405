/*
 * Fills industryItems with enterprise sizes from the API and passes them with selectedIndustryId
 * to dropDownAdapter when it exists.
 */
package ui.my

import app.net.api.ApiService
import com.talradex.tuntu.ui.my.UpgradeEnterpriseActivity

suspend fun UpgradeEnterpriseActivity.initSizeData(){
    val response = ApiService.holder.api.getEnterpriseSizes()
    // Cleared only after the request returns, so a thrown error keeps the old items.
    industryItems.clear()
    val data = response.data

    data?.forEach { item ->
        industryItems.add(item)
    }
    // 更新弹窗数据
    dropDownAdapter?.setData(industryItems, selectedIndustryId)
}
