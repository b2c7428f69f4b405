/*
 * Sends one app id to the server, then posts time to speed.
 */
package app.home.viewmodel

import app.net.api.ApiService

suspend fun IndexViewModel.addUserApps(id: Int, time: Int) {
    ApiService.holder.api.sendUserApps(mapOf("app_ids" to intArrayOf(id)))
    speed.postValue(time)
}
