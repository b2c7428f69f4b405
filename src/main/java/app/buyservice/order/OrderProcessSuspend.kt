package app.buyservice.order

import app.net.api.ApiService
import g.g.e.n_2

suspend fun orderProcess(
    appPackages: List<Int>,
    osTypes: n_2?,
    cardTypeId: Int,
    money: Double,
    type: Int,
    viewModel: BuyServiceViewModel,
) {
    val params: MutableMap<String, Any> = mutableMapOf()
    // Only the first element is checked: a leading 0 drops the whole list from the request.
    if (appPackages.isNotEmpty() && appPackages[0] != 0) {
        params["app_packages"] = appPackages
    }
    if (osTypes != null) {
        // os_types is sent only when non-null and its a is non-empty.
        if (osTypes.a.size > 0) {
            params["os_types"] = osTypes
        }
    }
    // A zero card id is omitted, but money and type are always sent.
    if (cardTypeId != 0) {
        params["card_type_id"] = cardTypeId
    }
    params["money"] = money
    params["type"] = type
    val result = ApiService.instance.createOrder(params)
    viewModel.orderRecordLiveData.postValue(
        result.data
    )
}
