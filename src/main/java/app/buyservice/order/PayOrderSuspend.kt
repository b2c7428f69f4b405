/*
 * Fetches the payment status of an order and posts it to payResultLiveData.
 */
package app.buyservice.order

import app.net.api.ApiService

suspend fun payOrder(orderId: Int, viewModel: ConfirmOrderViewModel) {
    val result = ApiService.holder.api.getPaymentStatus(orderId)
    viewModel.payResultLiveData.postValue(
        result.data
    )
}
