/*
 * Fetches the user's apps and posts the data, so any thread may call it.
 */
package app.home.viewmodel

import app.net.api.ApiService

internal suspend fun IndexViewModel.userAppsCoroutine() {
	val response = ApiService.holder.api.getUserApps()
	apps.postValue(response.data)
}
