package app.orders.viewmodel

import app.net.api.ApiService

suspend fun LoadMoreRechargeCoroutine(vm: OrderRecordViewModel) {
    // Page advances before fetching and is rolled back if the request throws.
    vm.page++
    try {
        vm.loadedRecords.postValue(ApiService.holder.api.getRechargeRecords(vm.page, vm.pageSize).data?.items)
    } catch (e: Throwable) {
        vm.page--
        throw e
    }
}
