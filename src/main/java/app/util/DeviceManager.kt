/*
 * Resolves one device identifier and stores it under the DataStore key "data_store_oaid". As an
 * identifier listener, onSupport picks the delivered OAID when non-empty, otherwise the Android ID
 * on Android 10 and later, or the IMEI read by reflection before that. getImei reads the stored
 * key back and, if it is empty, returns the Android ID and stores it. Both writes run in
 * GlobalScope without being awaited, so a getImei call soon after onSupport may still see the
 * older value.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.channel.ChannelConfig.dataStore
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.talradex.tuntu.MyApplication
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@SuppressLint("HardwareIds")
object DeviceManager : IIdentifierListener {
    var oaid: String? = null
    /**
     * Appends every line with a trailing '\n', so a file lacking a final newline gains one; any
     * IOException yields an empty string.
     */
    fun readAssetText(assetFileName: String): String {
        try {
            BufferedReader(
                InputStreamReader(
                    MyApplication.context.assets.open(assetFileName)
                )
            ).use { bufferedReader ->
                val writer = StringBuilder()
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    writer.append(line).append('\n')
                }
                return writer.toString()
            }
        } catch (e: IOException) {
        }
        return ""
    }

    @SuppressLint("HardwareIds")
    fun getImei(): String {
        return runBlocking {
            // runBlocking blocks the calling thread until DataStore emits its first value.
            var imei = StringPrefFlow(MyApplication.context.dataStore.data, "data_store_oaid").first() as String
            if (imei.isEmpty()) {
                // Nothing stored yet: persist the Android ID and use it
                GlobalScope.launch {
                    MyApplication.context.dataStore.edit {
                        it[stringPreferencesKey("data_store_oaid")] = androidId
                    }
                }
                imei = androidId
            }
            imei
        }
    }

    override fun onSupport(idSupplier: IdSupplier?) {
        if (idSupplier == null) {
            return
        }
        oaid = idSupplier.oaid
        // An empty OAID becomes null so the fallbacks below can apply.
        if(oaid!!.isEmpty()) {
            oaid = null
        } else {
            oaid = idSupplier.oaid
        }
        System.out.println("dev== onSupport:${oaid}")
        var curDeviceId:String? = null
        val context = MyApplication.context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the IMEI is never tried; the Android ID is the fallback.
            curDeviceId = oaid ?: androidId
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                curDeviceId = oaid
                if (curDeviceId == null) {
                    try {
                        val tmMgr =
                            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // Any failure, such as a missing permission, a missing method or a null
                        // result failing the String cast, falls back to the Android ID.
                        curDeviceId = tmMgr.javaClass.getMethod("getImei").invoke(tmMgr) as String
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        curDeviceId = androidId
                    }
                }
            }
        }
        GlobalScope.launch {
            context.dataStore.edit {
                // A null ID is stored as an empty string, which getImei treats as unset.
                it[stringPreferencesKey("data_store_oaid")] = curDeviceId ?: ""
            }
        }
    }

    /**
     * Read once on first access and cached for the rest of the process.
     */
    val androidId: String by lazy {
        Settings.Secure.getString(MyApplication.context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
