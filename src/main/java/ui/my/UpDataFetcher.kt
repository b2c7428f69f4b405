/*
 * Fetches user resources from the API and posts them to viewModel.userResources.
 */
package ui.my

import app.net.api.ApiService

class UpDataFetcher(private val viewModel: UserResourcesViewModel) {
    suspend fun upData() {
        viewModel.userResources.postValue(ApiService.holder.api.getUserResources().data)

    }


}
