/*
 * Opens the search screen on click with the service activity's package list, its selectedPosition
 * sent under maxNum, and the adapter's checked ids as an int array, with no transition animation.
 */
package app.addapp

import android.content.Intent
import android.view.View
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity
import com.talradex.tuntu.ui.searchservice.SearchServiceActivity
import java.io.Serializable

class ServiceSearchClickListener(private val activity: AddAppServiceActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(
            Intent(activity, SearchServiceActivity::class.java).apply {
                // The cast throws unless packages is Serializable at runtime.
                putExtra("packList", activity.packages as Serializable)
                putExtra("maxNum", activity.selectedPosition)
                putExtra("selectIndices", activity.mAdapter.checkedIds.toIntArray())
            }
        )
        activity.overridePendingTransition(0, 0)
    }
}
