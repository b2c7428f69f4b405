/*
 * On click, shows a toast if BuyAuthTimeActivity has no selected card type, and otherwise opens
 * ConfirmOrderActivity with the displayed total, type 4 and the selected card.
 */
package ui.my

import android.content.Intent
import android.view.View
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.buyservice.ConfirmOrderActivity
import com.talradex.tuntu.ui.my.BuyAuthTimeActivity
import com.talradex.tuntu.widget.MediumBoldTextView
import com.talradex.tuntu.util.showToast
import java.io.Serializable

class BuyAuthTimeClickListener(private val activity: BuyAuthTimeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.selectedCardType == null) {
            showToast("请选择时长")
        } else {
            val intent = Intent(activity, ConfirmOrderActivity::class.java)
            intent.putExtra("totalPrice", activity.findViewById<MediumBoldTextView>(R.id.tv_sum).text)
            intent.putExtra("type", 4)
            // The cast selects putExtra's Serializable overload and throws ClassCastException if
            // the card type isn't Serializable.
            intent.putExtra("mCard", activity.selectedCardType as Serializable)
            activity.startActivity(intent)
        }
    }
}
