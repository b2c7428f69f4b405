/*
 * Holds the LiveData shared by the screen and the request actions. RegisterAction posts to
 * registerResult and LoginRequestAction to loginResult, while requestVerifyCode fills
 * verifyCodeResult and errorLiveData3. Values are set with postValue, so they can come from
 * background work.
 */
package app.industry

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.net.api.ApiService
import com.talradex.tuntu.model.BaseModel
import com.talradex.tuntu.model.LoginBean
import com.talradex.tuntu.util.launch

class RegisterViewModel : BaseViewModel() {
    val verifyCodeResult: MutableLiveData<BaseModel<Any>> = MutableLiveData()
    val errorLiveData3 = MutableLiveData<Any>()
    val registerResult: MutableLiveData<BaseModel<HashMap<String, String>>> = MutableLiveData()
    val loginResult: MutableLiveData<BaseModel<LoginBean>> = MutableLiveData()

    init {
        // 创建后未被使用
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    /**
     * 发送验证码
     * @param username 用户名
     * @param type 验证码类型
     * @param countryCode 用户所在国家代码
     * @param ticket 验证票据
     * @param randStr 随机字符串
     */
    fun requestVerifyCode(
        username: String,
        type: String,
        countryCode: String,
        ticket: String,
        randStr: String,
    ) {
        // launch takes a request block and an error block; the error block posts whatever it
        // receives to errorLiveData3.
        launch({
            ApiService.holder.api.getMobileCode(
                mapOf(
                    "mobile" to username,
                    "type" to type,
                    "country_code" to countryCode,// 手机的国家区号
                    "ticket" to ticket,
                    "rand_str" to randStr
                )
            ).apply {
                // The response is posted whatever its code, so the observer checks for success.
                verifyCodeResult.postValue(this)
            }
        }, {
            errorLiveData3.postValue(it)
        })
    }
}
