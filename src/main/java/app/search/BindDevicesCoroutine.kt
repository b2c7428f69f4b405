package app.search

import android.os.Build
import app.net.api.ApiService
import app.util.DeviceManager

/**
 * 绑定设备的挂起函数
 */
class BindDevicesCoroutine(private val viewModel: SearchServiceViewModel) {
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
        // postValue is used because this can resume off the main thread. The value is delivered on
        // the main thread later.
        viewModel.statusLiveData.postValue(model.data)
    }
}
