/*
 * Reloads recharge records starting again from page one.
 */
package app.orders.viewmodel

import app.net.api.ApiService

suspend fun RefreshRechargeCoroutine(vm: OrderRecordViewModel) {
    vm.page = 1
    // If the response has no data, null is posted.
    vm.rechargeRecords.postValue(ApiService.holder.api.getRechargeRecords(vm.page, vm.pageSize).data?.items)
}
