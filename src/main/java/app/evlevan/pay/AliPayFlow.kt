/*
 * Creates an Alipay recharge order (pay_type 1) for the package chosen in the activity. It then
 * passes the returned order string to PayLauncher on the main thread, and the activity's
 * paymentListener receives the result.
 */
package app.evlevan.pay

import android.util.Log
import app.net.api.ApiService
import app.pay.PayLauncher
import app.pay.alipay.AliPayRequest
import com.talradex.tuntu.model.BaseModel
import com.talradex.tuntu.model.PayParams
import com.talradex.tuntu.ui.evlevan.EvleVanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 购买统币（支付宝）支付流程
 */
class AliPayFlow(private val activity: EvleVanActivity) {

    suspend fun run() {
        // selectedPackage must be set before run is called, because the !! throws otherwise.
        val model: BaseModel<PayParams> = ApiService.holder.api.createRecharge(
            mapOf(
                "pay_type" to 1,
                "pay_package_id" to activity.selectedPackage!!.id
            )
        )
        Log.i("agotoz buy", "message:" + model.message);
        GlobalScope.launch(Dispatchers.Main){
            // 支付宝
            val orderStr = model.data?.aliConfig?.order_str ?: return@launch
            // Reached only when data, aliConfig and order_str are all non-null; otherwise no
            // payment is launched.
            val aliPayRequest = AliPayRequest()
            aliPayRequest.setOrderStr(orderStr.toString())
            PayLauncher.launch(
                activity,
                PayLauncher.ALIPAY,
                aliPayRequest,
                activity.paymentListener
            )
        }
    }
}
