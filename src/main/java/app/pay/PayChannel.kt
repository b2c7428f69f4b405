package app.pay

import android.app.Activity
import app.pay.callback.PayCallback

/**
 * Hands one request to a pay SDK and reports its answer through the callback.
 */
interface PayChannel<R> {
    fun pay(activity: Activity, request: R, callback: PayCallback)
}
