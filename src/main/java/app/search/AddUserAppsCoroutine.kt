/*
 * Sends one app id to the server, then posts the given position to observers.
 */
package app.search

import app.net.api.ApiService

suspend fun addUserApps(viewModel : SearchAppViewModel, appId : Int, userAppNum : Int) {

    ApiService.holder.api.sendUserApps(mapOf("app_ids" to intArrayOf(appId)))
    viewModel.selectedPositionLiveData.postValue(userAppNum)
}
