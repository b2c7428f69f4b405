package app.pay.alipay

import app.pay.callback.PaymentResult

/**
 * The result map of PayTask.payV2: resultStatus "9000" paid, "6001" cancelled, anything else failed.
 */
class PayResult(rawResult: Map<String, String>) : PaymentResult() {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
    val memo: String? = rawResult["memo"]

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
