package app.addapp

import android.content.Intent
import com.talradex.tuntu.ui.addapp.AddAppActivity
import com.talradex.tuntu.ui.buyservice.BuyServiceActivity
import java.io.Serializable

class BuyServiceLambda(private val activity: AddAppActivity) : (Int) -> Unit {
    override fun invoke(pos: Int) {
        // Position 0 does nothing; any other position opens the purchase screen, whose result
        // returns under resultRequestCode.
        if (pos != 0) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    BuyServiceActivity::class.java
                ).apply {
                    putExtra("packList", activity.packages as Serializable)
                }, activity.resultRequestCode
            )
        }
    }
}
