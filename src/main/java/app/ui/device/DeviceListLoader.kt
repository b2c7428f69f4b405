/*
 * Fetches every device from the API, appends them to the activity's device list and then posts a
 * list refresh to the RecyclerView.
 */
package app.ui.device

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.device.DeviceListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("NAME_SHADOWING")
class DeviceListLoader(private val activity : DeviceListActivity) {

    suspend fun load() {
        var model = ApiService.holder.api.getAllDevices()
        // The !! throws if the response has no data, so nothing below runs in that case.
        activity.devices.addAll(model.data!!)
        if (activity.devices.size > 0) {
            // View changes need the main thread; the empty-state views stay visible when the list
            // is empty.
            GlobalScope.launch(Dispatchers.Main) {
                activity.findViewById<ImageView>(R.id.iv_no_device).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tv_no_device).visibility = View.GONE
            }
        }
        var rv = activity.findViewById<RecyclerView>(R.id.rv)
        rv?.post(RefreshListRunnable(activity))
    }

}
