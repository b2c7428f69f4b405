/*
 * Pairs this device with the server by sending its build and device details, then posts the data
 * of the reply to loading.
 */
package app.home.viewmodel

import android.os.Build
import android.provider.Settings
import com.talradex.tuntu.MyApplication
import app.util.DeviceManager
import app.net.api.ApiService

suspend fun IndexViewModel.bindDevices() {
    // The model field joins brand, model and the bluetooth_name secure setting, which is read
    // through the application context.
    loading.postValue(ApiService.holder.api.pairDevice(mapOf(
                "os_type" to 1,
                "device_brand" to Build.PRODUCT,
                "device_name" to Build.DEVICE,
                "imei" to DeviceManager.getImei(),
                "device_model" to Build.BRAND + " " + Build.MODEL + "/" + Settings.Secure.getString(MyApplication.context.contentResolver, "bluetooth_name"),
                "system" to Build.DISPLAY
    )).data)
}
