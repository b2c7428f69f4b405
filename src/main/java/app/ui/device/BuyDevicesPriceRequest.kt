/*
 * Collects the devices with a nonzero count and the selected card from BuyDevicesActivity, asks
 * the API for a price, and hands the result to the activity's sum view through a posted runnable.
 * When neither a device nor a card is chosen, it posts a reset instead and makes no network call.
 */
package app.ui.device

import app.net.api.ApiService
import com.talradex.tuntu.R
import com.talradex.tuntu.model.DeviceX
import com.talradex.tuntu.ui.device.BuyDevicesActivity
import com.talradex.tuntu.widget.MediumBoldTextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref

@Suppress("NAME_SHADOWING")
class BuyDevicesPriceRequest(private val activity : BuyDevicesActivity) {

    suspend fun request() {
        val devices = ArrayList<DeviceX>()
        activity.deviceList.forEach {
            if (it.num != 0) {
                devices.add(it)
            }
        }
        if (devices.isEmpty() && activity.selectedCard == null) {
            activity.findViewById<MediumBoldTextView>(R.id.tv_sum).post(ResetSumRunnable(activity))
            activity.updateSum()
            return
        }
        val osTypes = JsonArray()
        devices.forEach {
            val item = JsonObject()
            item.addProperty("type", it.type)
            item.addProperty("num", it.num)
            osTypes.add(item)
        }
        val cardId = activity.selectedCard?.id ?: 0
        // Devices without a card give type 3, devices with a card give 6, and a card alone gives
        // 4; the case with neither has already returned above.
        val type = if (devices.isNotEmpty()) { if (activity.selectedCard == null) 3 else 6 } else 4
        var ret = ApiService.holder.api.getResourcePrice(mapOf("os_types" to osTypes, "card_type_id" to cardId, "type" to type))
        activity.updateSum()
        activity.findViewById<MediumBoldTextView>(R.id.tv_sum).post(UpdateSumRunnable(activity, Ref.ObjectRef<Any?>().apply { element = ret }))
    }

}
