/*
 * Fetches an order's payment status and posts it to the view model's pay result.
 */
package app.orders.viewmodel

import app.net.api.ApiService

suspend fun payOrder(viewModel: PayOrderViewModel, orderId: Int) {
   viewModel.payResult.postValue(ApiService.holder.api.getPaymentStatus(orderId).data)
}
