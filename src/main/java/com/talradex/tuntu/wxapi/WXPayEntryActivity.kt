/*
 * handleIntent parses the intent WeChat sent and calls onReq or onResp on this activity. onResp
 * forwards pay results to whatever callback PayLauncher.WXPAY holds, skipping it when that is
 * null, and then closes the screen.
 */
package com.talradex.tuntu.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.pay.PayLauncher
import app.pay.callback.PaymentResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat opens this screen with the answer of a pay request; it goes to the callback of
 * PayLauncher.WXPAY (errCode 0 paid, -2 cancelled, else failed).
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the newest delivery when the activity is reused.
        setIntent(intent)
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)
    }

    /**
     * Requests started by WeChat need no handling here.
     */
    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Other response types skip the callback but still close the screen.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val callback = PayLauncher.WXPAY.callback
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> callback?.onSuccess(PaymentResult())
                BaseResp.ErrCode.ERR_USER_CANCEL -> callback?.onCancel(PaymentResult())
                else -> callback?.onFailure(PaymentResult())
            }
        }
        finish()
    }
}
