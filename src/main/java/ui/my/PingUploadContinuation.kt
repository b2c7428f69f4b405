/*
 * Reads the saved before and after ping rows from the Room database and turns each row into a
 * string map tagged with imei and source IP. It appends these maps to a shared list and uploads
 * the whole list in one request. Each Ref.ObjectRef wraps a variable the caller also holds, so
 * imei and source IP are read as each row is built.
 */
package ui.my

import app.ping.data.PingAfterData
import app.ping.data.PingBeforeData
import app.net.api.ApiService
import com.talradex.tuntu.room.AppDataBase
import kotlin.jvm.internal.Ref

//MyFragment.onPing 中把本地保存的 ping 结果整理后上报
class PingUploadContinuation(
    private val imeiRef: Ref.ObjectRef<String?>,
    private val srcIpRef: Ref.ObjectRef<String?>,
    private val resultList: Ref.ObjectRef<ArrayList<Map<String, String>>>
) {

    suspend operator fun invoke() {
        val data: Array<PingBeforeData>? = AppDataBase.getInstance().getPingDao().getAllPingBefore()
        if (!data.isNullOrEmpty()) {
            for (datum in data) {
                // Rows from before carry type "0" and rows from after carry type "1". A null ip,
                // packetLoss or rtt becomes an empty string, and area is copied as is.
                resultList.element.add(
                    mapOf(
                        "imei" to (imeiRef.element ?: ""),
                        "type" to "0",
                        "src_ip" to (srcIpRef.element ?: ""),
                        "dest_ip" to (datum.ip ?: ""),
                        "area" to datum.area,
                        "loss" to (datum.packetLoss ?: ""),
                        "rtt" to (datum.rtt ?: "")
                    )
                )
            }
        }
        val after: Array<PingAfterData>? = AppDataBase.getInstance().getPingDao().getAllPingAfter()
        if (!after.isNullOrEmpty()) {
            for (datum in after) {
                resultList.element.add(
                    mapOf(
                        "imei" to (imeiRef.element ?: ""),
                        "type" to "1",
                        "src_ip" to (srcIpRef.element ?: ""),
                        "dest_ip" to (datum.ip ?: ""),
                        "area" to datum.area,
                        "loss" to (datum.packetLoss ?: ""),
                        "rtt" to (datum.rtt ?: "")
                    )
                )
            }
        }
        // Rows are appended to resultList.element, not written into a new list, so any entries the
        // caller added earlier are uploaded too. The call is still made when both tables are
        // empty.
        val model = ApiService.holder.api.uploadPingLogs(resultList.element)
    }
}
