package app.pay.alipay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.pay.PayChannel
import app.pay.callback.PayCallback
import com.alipay.sdk.app.PayTask

/**
 * payV2 blocks until Alipay answers, so it runs on its own thread; the answer is handed to
 * PayResultHandler on the main thread as message 1.
 */
class AliPayer : PayChannel<AliPayRequest> {
    lateinit var sCallBack: PayCallback

    override fun pay(activity: Activity, request: AliPayRequest, callback: PayCallback) {
        sCallBack = callback
        val handler = Handler(Looper.getMainLooper(), PayResultHandler(this))
        Thread {
            val result = PayTask(activity).payV2(request.orderStr, true)
            handler.sendMessage(handler.obtainMessage(1, HashMap(result)))
        }.start()
    }
}
