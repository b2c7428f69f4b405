/*
 * Shows a success toast, posts an "updateuserinfoevent" TypedPayload on the default EventBus, then
 * finishes MyOredersActivity through ActivityStack.
 */
package app.orders.viewmodel

import app.event.TypedPayload
import app.util.ActivityStack
import com.talradex.tuntu.ui.my.orders.MyOredersActivity
import com.talradex.tuntu.util.showToast
import org.greenrobot.eventbus.EventBus

class PayOrderSuccessCoroutine {
    suspend fun run() {
        showToast("购买成功")
        val event = TypedPayload("updateuserinfoevent")
        EventBus.getDefault().post(event)

        ActivityStack.getInstance().finishActivity(MyOredersActivity::class.java)
    }
}
