package app.orders.viewmodel

import app.event.TypedPayload
import app.util.ActivityStack
import g.g.b.a.e.a.gm1
import org.greenrobot.eventbus.EventBus

class PayOrderSuccessCoroutine {
    suspend fun run() {
        gm1.N2("购买成功")
        val event = TypedPayload("updateuserinfoevent")
        // Subscribers reload user info, and then the orders screen is closed.
        EventBus.getDefault().post(event)

        ActivityStack.getInstance().finishActivity(MyOredersActivity::class.java)
    }
}
