/*
 * Creates a recharge order on the server for the selected package, then launches the Alipay flow
 * on the main thread with the returned order string, reporting to the fragment's payment listener.
 */
package app.member.pay

import app.pay.PayLauncher
import app.net.api.ApiService
import app.pay.alipay.AliPayRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AliPayJob(private val fragment: PaymentFragment) {
    suspend fun pay() {
        val data = ApiService.holder.api.createRecharge(mapOf("pay_type" to 1, "pay_package_id" to fragment.adapter?.packages?.get(fragment.index)?.id))
        // The recharge call above runs in the caller's context, and only the launch is moved to
        // the main thread.
        withContext(Dispatchers.Main) {
            PayLauncher.launch(
                fragment.requireActivity(),
                PayLauncher.ALIPAY,
                AliPayRequest().apply {
                    this.setOrderStr(
                        data.data?.aliConfig?.order_str!!,
                    )
                },
                fragment.paymentListener,
            )
        }
    }
}
