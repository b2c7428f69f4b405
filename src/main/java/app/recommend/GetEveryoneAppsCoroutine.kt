/*
 * Fetches recommended apps from the server and posts the response data to appsLiveData.
 */
package app.recommend

import app.net.api.ApiService

/**
 * 获取App推荐协程
 */
suspend fun RecommendViewModel.getEveryoneApps(){
    ApiService.holder.api.getEveryoneApps().let {
        appsLiveData.postValue(it.data)
    }
}
