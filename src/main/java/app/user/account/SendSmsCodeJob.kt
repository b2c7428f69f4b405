package app.user.account

import app.net.api.ApiService
import com.talradex.tuntu.ui.user.ForgetPasswordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun ForgetPasswordActivity.sendSmsCodeJob() {
    val result = ApiService.getInstance().getMobileCode(emptyMap())
    // Toasts need the main thread; the request has already completed here, so result is final.
    GlobalScope.launch(Dispatchers.Main) {
        when (result.code) {
            0 -> {
                showToast("验证码已发送至手机")
            }

            else -> {
                showToast("获取验证码失败:" + result.message)
            }
        }
    }
}
