/*
 * Opens the search screen on click, passing the add-app activity's package list and maxNum as
 * extras, with no transition animation.
 */
package app.addapp

import android.content.Intent
import android.view.View
import com.talradex.tuntu.ui.addapp.AddAppActivity
import com.talradex.tuntu.ui.searchservice.SearchServiceActivity
import java.io.Serializable

class AppSearchClickListener(private val activity: AddAppActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(
            Intent(activity, SearchServiceActivity::class.java).apply {
                // The cast throws unless packages is actually Serializable at runtime.
                putExtra("packList", activity.packages as Serializable)
                putExtra("maxNum", activity.maxNum)
            }
        )
        activity.overridePendingTransition(0,0)
    }
}
