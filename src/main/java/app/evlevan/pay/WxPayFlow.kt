/*
 * Creates a WeChat Pay recharge order (pay_type 2) for the package chosen in the activity. It
 * copies the returned wxchatConfig fields into a WxPayRequest and launches that request through
 * PayLauncher on the main thread. The activity's paymentListener receives the outcome, and run
 * must be called from a coroutine after selectedPackage is set.
 */
package app.evlevan.pay

import android.util.Log
import app.net.api.ApiService
import app.pay.PayLauncher
import app.pay.wxpay.WxPayRequest
import com.talradex.tuntu.model.BaseModel
import com.talradex.tuntu.model.PayParams
import com.talradex.tuntu.ui.evlevan.EvleVanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 购买统币（微信支付）支付流程
 */
class WxPayFlow(private val activity: EvleVanActivity) {

    suspend fun run() {
        // The !! throws if no package has been selected.
        val model: BaseModel<PayParams> = ApiService.holder.api.createRecharge(
            mapOf(
                "pay_type" to 2,
                "pay_package_id" to activity.selectedPackage!!.id
            )
        )
        Log.i("agotoz buy", "message:" + model.message);
        GlobalScope.launch(Dispatchers.Main) {
            // 微信支付
            val wxPayRequest = WxPayRequest()
            // If data or wxchatConfig is null, the block is skipped and no payment starts.
            model.data?.wxchatConfig?.let { pay ->
                wxPayRequest.setAppid(pay.appid.toString())
                wxPayRequest.setNoncestr(pay.noncestr.toString())
                wxPayRequest.setPackageValue(pay.packageValue.toString())
                wxPayRequest.setPartnerid(pay.partnerid.toString())
                wxPayRequest.setPrepayid(pay.prepayid.toString())
                wxPayRequest.setSign(pay.sign.toString())
                wxPayRequest.setTimestamp(pay.timestamp.toString())
                PayLauncher.launch(
                    activity,
                    PayLauncher.WXPAY,
                    wxPayRequest,
                    activity.paymentListener
                )
            }
        }
    }

}
