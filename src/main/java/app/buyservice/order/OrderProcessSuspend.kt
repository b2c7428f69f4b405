/*
 * Builds a parameter map from the purchase options, creates the order on the server and posts the
 * returned record to the view model's orderRecordLiveData.
 */
package app.buyservice.order

import app.net.api.ApiService
import com.google.gson.JsonArray

suspend fun orderProcess(
    appPackages: List<Int>,
    osTypes: JsonArray?,
    cardTypeId: Int,
    money: Double,
    type: Int,
    viewModel: ConfirmOrderViewModel,
) {
    val params: MutableMap<String, Any> = mutableMapOf()
    // app_packages is left out when the list is empty or its first entry is 0.
    if (appPackages.isNotEmpty() && appPackages[0] != 0) {
        params["app_packages"] = appPackages
    }
    if (osTypes != null) {
        // os_types is sent only when non-null and non-empty.
        if (osTypes.size() > 0) {
            params["os_types"] = osTypes
        }
    }
    // A card type id of 0 leaves the key out, while money and type are always sent.
    if (cardTypeId != 0) {
        params["card_type_id"] = cardTypeId
    }
    params["money"] = money
    params["type"] = type
    val result = ApiService.holder.api.createOrder(params)
    viewModel.orderRecordLiveData.postValue(
        result.data
    )
}
