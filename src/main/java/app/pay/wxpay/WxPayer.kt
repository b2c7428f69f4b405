package app.pay.wxpay

import android.app.Activity
import app.pay.PayChannel
import app.pay.callback.PayCallback
import app.pay.callback.PaymentResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Sends the pay request to WeChat. WeChat answers through com.talradex.tuntu.wxapi.WXPayEntryActivity,
 * which hands the answer to callback; if WeChat takes no request (not installed), it has failed.
 */
class WxPayer : PayChannel<WxPayRequest> {
    var callback: PayCallback? = null

    override fun pay(activity: Activity, request: WxPayRequest, callback: PayCallback) {
        this.callback = callback
        val api = WXAPIFactory.createWXAPI(activity, request.appid)
        api.registerApp(request.appid)
        val req = PayReq()
        req.appId = request.appid
        req.partnerId = request.partnerid
        req.prepayId = request.prepayid
        req.nonceStr = request.noncestr
        req.timeStamp = request.timestamp
        req.packageValue = request.packageValue
        req.sign = request.sign
        if (!api.sendReq(req)) {
            callback.onFailure(PaymentResult())
        }
    }
}
