package app.ui.device

import app.net.api.ApiService
import com.talradex.tuntu.R
import com.talradex.tuntu.model.DeviceX
import com.talradex.tuntu.ui.device.BuyDevicesActivity
import com.talradex.tuntu.widget.MediumBoldTextView
import g.g.e.n_2
import g.g.e.t

@Suppress("NAME_SHADOWING")
class BuyDevicesPriceRequest(private val activity : BuyDevicesActivity) {

    suspend fun request() {
        val devices = ArrayList<DeviceX>()
        activity.deviceList.forEach {
            if (it.num != 0) {
                devices.add(it)
            }
        }
        // With no device counted and no card selected there is nothing to price, so the sum is
        // reset without calling the server.
        if (devices.isEmpty() && activity.selectedCard == null) {
            activity.findViewById<MediumBoldTextView>(R.id.tv_sum).post(ResetSumRunnable(activity))
            activity.updateSum()
            return
        }
        val osTypes = n_2()
        devices.forEach {
            val item = t()
            item.k("type", it.type)
            item.k("num", it.num)
            osTypes.a.add(item)
        }
        // 0 is sent when no card is selected.
        val cardId = activity.selectedCard?.id ?: 0
        // Request type: 3 for devices only, 6 for devices plus a card, 4 for a card only.
        val type = if (devices.isNotEmpty()) { if (activity.selectedCard == null) 3 else 6 } else 4
        var ret = ApiService.holder.resourcePrice(mapOf("os_types" to osTypes, "card_type_id" to cardId, "type" to type))
        activity.updateSum()
        activity.findViewById<MediumBoldTextView>(R.id.tv_sum).post(UpdateSumRunnable(activity, ret))
    }

}
