package app.search

import app.net.api.ApiService

suspend fun addUserApps(viewModel : AddAppViewModel, appId : Int, userAppNum : Int) {

    // If the request throws, no position is posted.
    ApiService.getInstance().addUserApp(mapOf("app_ids" to intArrayOf(appId)))
    viewModel.selectedPositionLiveData.postValue(userAppNum)
}
