/*
 * Creates a recharge order for the selected package, then on the main thread copies the server's
 * WeChat fields into a WxPayRequest and launches the WeChat flow, reporting to the fragment's
 * payment listener.
 */
package app.member.pay

import app.pay.PayLauncher
import app.net.api.ApiService
import app.pay.wxpay.WxPayRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WechatPayJob(private val fragment: PaymentFragment) {

    suspend fun pay() {
        // This uses the same request shape as the Alipay job but with pay type 2, and the package
        // id sent is null when the adapter or its packages are null.
        val data = ApiService.holder.api.createRecharge(mapOf("pay_type" to 2, "pay_package_id" to fragment.adapter?.packages?.get(fragment.index)?.id))
        withContext(Dispatchers.Main) {
            val request = WxPayRequest()
            val pay = data.data?.wxchatConfig
            // Without a WeChat config there is nothing to launch
            if (pay != null) {
                // Each field goes through toString, so a null field is sent as the text "null".
                request.setAppid(pay.appid.toString())
                request.setNoncestr(pay.noncestr.toString())
                request.setPackageValue(pay.packageValue.toString())
                request.setPartnerid(pay.partnerid.toString())
                request.setPrepayid(pay.prepayid.toString())
                request.setSign(pay.sign.toString())
                request.setTimestamp(pay.timestamp.toString())
                PayLauncher.launch(
                    fragment.requireActivity(),
                    PayLauncher.WXPAY,
                    request,
                    fragment.paymentListener,
                )
            }
        }
    }
}
