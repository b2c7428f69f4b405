/*
 * Creates a recharge order on the server for the activity's selected package and pay mode, then
 * passes the returned parameters to PayLauncher for the matching channel: mode 1 uses the Alipay
 * order string, mode 2 the WeChat fields and mode 6 the PayPal ids. The loading dialog is shown
 * before the network call. Each branch hides it only when its parameters are missing. A pay mode
 * other than 1, 2 or 6 launches nothing.
 */
package app.welfare.charge

import android.util.Log
import app.net.api.ApiService
import app.pay.PayLauncher
import app.pay.alipay.AliPayRequest
import app.pay.paypal.PayPalRequest
import app.pay.wxpay.WxPayRequest
import com.talradex.tuntu.R
import com.talradex.tuntu.model.BaseModel
import com.talradex.tuntu.model.PayParams
import com.talradex.tuntu.ui.welfare.ChargeGoldActivity
import com.talradex.tuntu.util.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayRequestTask(
    private val activity: ChargeGoldActivity,
) {
    suspend fun run() {
        // run() is launched off the main thread; the loading dialog is shown on it.
        withContext(Dispatchers.Main) { activity.showLoading(activity.resources.getString(R.string.pay_paying)) }

        // activity.selectedPackage must be set: if it or its id is null, the !! throws before any
        // request is made.
        val message: BaseModel<PayParams> = ApiService.holder.api.createRecharge(
            mapOf(
                "pay_type" to activity.payMode,
                "pay_package_id" to activity.selectedPackage?.id!!
            )
        )
        Log.i("jdoe buy", "message:" + message.message)

        // The result is handled in a GlobalScope coroutine, so run() returns without waiting for
        // it, and cancelling the caller doesn't cancel this work.
        GlobalScope.launch(Dispatchers.Main) { //切换到主线程执行
            var params = message.data

            if(activity.payMode == 1){ //支付宝
                // Null data, aliConfig or order_str falls through to the run block, which hides
                // the loader and shows an error toast.
                params?.aliConfig?.order_str?.let {
                    val request = AliPayRequest()
                    request.setOrderStr( it.toString())
                    PayLauncher.launch(activity, PayLauncher.ALIPAY, request, activity.paymentCallback)
                }?: run { activity.hideLoading(); showToast("Invalid Alipay payment parameters") }
            }else if(activity.payMode == 2){ //微信

                // Each field goes through toString(), so a missing field is sent as the text
                // "null" instead of failing here; only a null wxchatConfig reaches the error
                // branch.
                params?.wxchatConfig?.let {
                    val request = WxPayRequest()
                    request.setAppid( it?.appid.toString())
                    request.setNoncestr(it?.noncestr.toString())
                    request.setPackageValue(it?.packageValue.toString())
                    request.setPartnerid(it?.partnerid.toString())
                    request.setPrepayid(it?.prepayid.toString())
                    request.setSign(it?.sign.toString())
                    request.setTimestamp(it?.timestamp.toString())

                    PayLauncher.launch(activity, PayLauncher.WXPAY, request, activity.paymentCallback)
                }?: run { activity.hideLoading(); showToast("\u5fae\u4fe1\u652f\u4ed8\u53c2\u6570\u9519\u8bef") }
            }else if(activity.payMode == 6){ //paypal
                // PayPal needs the top-level data id, and without it nothing launches. A missing
                // paypalConfig or orderId still passes through as the text "null".
                params?.id?.let {
                    val request = PayPalRequest()
                    request.orderId = params?.paypalConfig?.orderId.toString()
                    request.id = it
                    PayLauncher.launch(activity, PayLauncher.payPalPay, request, activity.paymentCallback)
                }?: run { activity.hideLoading(); showToast("Invalid PayPal payment parameters") }

            }
        }
    }
}
