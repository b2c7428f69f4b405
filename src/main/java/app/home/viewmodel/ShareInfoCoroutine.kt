/*
 * Fetches share info and posts its data, so any thread may call it.
 */
package app.home.viewmodel

import app.net.api.ApiService

internal suspend fun IndexViewModel.shareInfoCoroutine() {
	val response = ApiService.holder.api.getShareInfo()
	shareInfo.postValue(response.data)
}
