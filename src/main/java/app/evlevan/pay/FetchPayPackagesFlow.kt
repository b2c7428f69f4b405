/*
 * Loads the recharge packages, appends them to the shared pageList and posts that list to the view
 * model's packageList.
 */
package app.evlevan.pay

import android.util.Log
import app.net.api.ApiService
import com.talradex.tuntu.model.PayPackage
import com.talradex.tuntu.model.PayPackageList

/**
 * 获取充值套餐列表
 */
class FetchPayPackagesFlow(
    private val pageList: MutableList<PayPackage>,
    private val viewModel: PayPackageViewModel
) {
    suspend fun run() {
        val model = ApiService.holder.api.getPayPackages("2", null, null, null)
        Log.i("agotoz", "recharge package:" + model.message);
        val list = (model.data as PayPackageList?)?.items
        // A null data or items throws here, and each further run appends the same packages again,
        // since pageList is never cleared.
        pageList.addAll(list!!)
        viewModel.packageList.postValue(pageList)
    }
}
