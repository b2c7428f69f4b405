/*
 * Pairs this device with the server by sending OS type 1, the build product, device, model,
 * display string and IMEI to pairDevice, then posting the response's data to the given live data.
 */
package app.search

import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.net.api.ApiService
import app.util.DeviceManager

/**
 * 绑定设备的挂起函数
 */
class BindDevicesCoroutine(private val result: MutableLiveData<Any>) {
    /** The search screen's binding answers into statusLiveData; the add-app screens pass their resultLiveData. */
    constructor(viewModel: SearchServiceViewModel) : this(viewModel.statusLiveData)

    suspend operator fun invoke() {
        val map = mutableMapOf(
            "os_type" to 1,
            "device_brand" to Build.PRODUCT,
            "device_name" to Build.DEVICE,
            "imei" to DeviceManager.getImei(),
            "device_model" to Build.MODEL,
            "system" to Build.DISPLAY,
        )
        val model = ApiService.holder.api.pairDevice(map)
        // postValue allows this to run off the main thread; observers get the value later on the
        // main thread.
        result.postValue(model.data)
    }
}
