/*
 * Sends one app id to the server as a user app, then posts the given list position.
 */
package app.recommend

import app.net.api.ApiService

/**
 * 添加用户app列表协程
 */
suspend fun RecommendViewModel.addUserApps(resourceId: Int, position: Int){
    val params = mapOf<String,Any>(
        "app_ids" to intArrayOf(resourceId)
    )
    ApiService.holder.api.sendUserApps(params)
    positionLiveData.postValue(position)
}
