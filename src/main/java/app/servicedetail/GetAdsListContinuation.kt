package app.servicedetail

import androidx.lifecycle.MutableLiveData
import app.net.api.ApiService

class GetAdsListContinuation(private val productId: Int, private val viewModel: AdsViewModel) {
	suspend operator fun invoke() {
		// postValue is used so this can finish on any coroutine thread.
		val data = ApiService.holder.api
			.getAds(productId)
			.data
		// The view model exposes the list as read-only LiveData
		(viewModel.adsLiveData as MutableLiveData<Any?>).postValue(data)
	}
}

/**
 * Loads the ads of one place (a product id) into adsLiveData; ServiceDetailActivity's name for GetAdsListContinuation.
 */
suspend fun AdsViewModel.getBannerAllAds(place: Int) = GetAdsListContinuation(place, this)()
