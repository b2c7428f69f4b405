/*
 * Gathers device status for SysActivity: SIM presence, the default locale name, whether GPS is on,
 * the local date and time, the time zone and two fetched IP strings. These become label/value
 * pairs that replace the activity adapter's data on the main thread. The two IP lookups run one
 * after another, because each async is awaited before the next one starts.
 */
package app.ui.device

import android.content.Context
import android.location.LocationManager
import android.telephony.TelephonyManager
import com.talradex.tuntu.ui.device.SysActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

@Suppress("NAME_SHADOWING")
class SysInfoFetcher(private val activity : SysActivity) {

    suspend fun fetch() {
        var tm = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var simState = tm.simState
        // Absent or unknown SIM state counts as no card; any other state, including locked, counts
        // as present.
        var simCard = if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) "无" else "有"
        var systemLang = Locale.getDefault().displayName
        var lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        var posShare = if (gpsEnabled) "开" else "关"
        // The device default zone is used as is.
        var tz = TimeZone.getDefault()
        var calId = GregorianCalendar(tz)
        val currentTime = Calendar.getInstance()
        calId.timeInMillis = currentTime.timeInMillis
        // Fields are not zero-padded and MONTH is zero-based, so the third month's fifth day shows
        // as year-3-5 and 9:05:07 shows as 9:5:7.
        var date = "${calId.get(Calendar.YEAR)}-${calId.get(Calendar.MONTH) + 1}-${calId.get(Calendar.DAY_OF_MONTH)}"
        var time = "${calId.get(Calendar.HOUR_OF_DAY)}:${calId.get(Calendar.MINUTE)}:${calId.get(Calendar.SECOND)}"
        var dateTime = "$date ${time}"
        var timeZone = "${TimeZone.getDefault().getID()}, ${TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)}"
        val pairs = arrayListOf("SIM卡" to simCard, "系统语言" to systemLang, "位置共享" to posShare, "系统时间" to dateTime, "系统时区" to timeZone)
        var ipAsync = GlobalScope.async {
            (IpFetcher(null) as suspend () -> String)()
        }
        // Inserting at index 0 leaves six entries, so the Whoer pair added at index 6 lands last.
        pairs.add(0, "IP地址" to ipAsync.await())
        var whoerAsync = GlobalScope.async {
            (FakeIpFetcher(null) as suspend () -> String)()
        }
        pairs.add(6, "Whoer" to whoerAsync.await())
        withContext(Dispatchers.Main) {
            activity.testAdapter?.let {
                it.pairs = pairs
                it.notifyDataSetChanged()
            }
        }
    }

}
