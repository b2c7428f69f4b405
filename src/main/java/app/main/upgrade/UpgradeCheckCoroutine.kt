/*
 * Fetches the upgrade check result from ApiService and posts its data into the UpgradeViewModel's
 * upgradeResult LiveData.
 */
package app.main.upgrade

import app.net.api.ApiService

/**
 * 检查升级协程：
 * - 请求升级检查接口，并把结果 post 到 ViewModel 的 LiveData。
 */
class UpgradeCheckCoroutine(
    private val viewModel: UpgradeViewModel
) {
    suspend fun execute() {
        val upgradeResultData = ApiService.holder.api.checkUpgrade()
        viewModel.upgradeResult.postValue(
            upgradeResultData.data
        )
    }

}
