package app.orders.viewmodel

import app.net.api.ApiService

suspend fun LoadMoreRechargeCoroutine(vm: OrderRecordViewModel) {
    // Page advances before fetching and stays advanced even if the request throws.
    vm.page++
    vm.loadedRecords.postValue(ApiService.holder.api.getRechargeRecords(vm.page, vm.pageSize).data?.items)
}
