/*
 * Reports this device's OS type, build identifiers and IMEI through the pairDevice API, then posts
 * the response data into the view model's devices LiveData.
 */
package app.speeder

import android.os.Build
import app.net.api.ApiService
import app.util.DeviceManager

class BindDevicesContinuation(private val viewModel: SpeederViewModel) {
	suspend operator fun invoke() {
		val map = mapOf("os_type" to 1,
			"device_brand" to Build.PRODUCT,
			"device_name" to Build.DEVICE,
			"imei" to DeviceManager.getImei(),
			"device_model" to Build.MODEL,
			"system" to Build.DISPLAY)
		viewModel.devices.postValue(ApiService.holder.api.pairDevice(map).data)
	}
}
