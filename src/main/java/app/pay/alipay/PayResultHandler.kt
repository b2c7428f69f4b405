/*
 * Turns a payment-result message into a PayResult and routes it by resultStatus to the owning
 * AliPayer's sCallBack: 9000 goes to onSuccess, 6001 to onCancel, and any other status to
 * onFailure.
 */
package app.pay.alipay

import android.os.Handler
import android.os.Message
import android.util.Log

class PayResultHandler(
    private val owner: AliPayer,
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                // msg.obj must be a String-to-String map; any other type throws ClassCastException
                // here.
                val result = msg.obj as HashMap<String, String>
                val payResult = PayResult(result)
                Log.i("sample alipay", payResult.toString())
                val resultInfo = payResult.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                when (resultInfo) {
                    "9000" -> {
                        owner.sCallBack.onSuccess(payResult)
                    }
                    "6001" -> {
                        owner.sCallBack.onCancel(payResult)
                    }
                    else -> {
                        owner.sCallBack.onFailure(payResult)
                    }
                }
            }
            else -> {}
        }
        // Returning false lets the Handler still run its own handleMessage after this callback.
        return false
    }
}
