package app.recommend

import app.net.api.ApiService

/**
 * 获取App推荐协程
 */
private suspend fun RecommendViewModel.getEveryoneApps(){
    ApiService.getInstance().getEveryoneApps().let {
        // postValue lets this run off the main thread; observers receive the list payload.
        appsLiveData.postValue(it.data)
    }
}
