/*
 * Loads the app list and posts its data to packages.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.api.ApiService

suspend fun IndexViewModel.fetchData() {
    (packages as MutableLiveData).postValue(ApiService.holder.api.getApps().data)
}
