/*
 * Loads app packages from the API and posts their data to LiveData.
 */
package app.addapp

import app.net.api.ApiService

suspend fun fetchData(viewModel: AddAppViewModel) {
    val packageData = ApiService.holder.api.getAppPackages("1","9999999")
    viewModel.packageListLiveData.postValue(packageData.data)
}
