package app.addapp

import android.content.Intent
import com.talradex.tuntu.ui.addapp.AddAppActivity
import com.talradex.tuntu.ui.my.BuyAuthTimeActivity

class BuyServiceLambda(private val activity: AddAppActivity) : (Int) -> Unit {
    override fun invoke(pos: Int) {
        // Position 0 does nothing; any other position opens the time purchase screen, as the same
        // dialog does on the other add-app screens; its result returns under resultRequestCode.
        if (pos != 0) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    BuyAuthTimeActivity::class.java
                ), activity.resultRequestCode
            )
        }
    }
}
