package app.buyservice.order

import app.net.api.ApiService

suspend fun payOrder(orderId: Int, viewModel: BuyServiceViewModel) {
    // postValue lets this run off the main thread; result.data is posted as returned.
    val result = ApiService.instance.getPaymentStatus(orderId)
    viewModel.payResultLiveData.postValue(
        result.data
    )
}
