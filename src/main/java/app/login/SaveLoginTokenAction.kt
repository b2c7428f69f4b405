/*
 * Stores the login token and org id from a login response through User, then posts a
 * UserEventLogin on the default EventBus. A null data, token, user or org_id throws before
 * anything is posted.
 */
package app.login

import com.talradex.tuntu.model.BaseModel
import com.talradex.tuntu.model.LoginBean
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogin
import org.greenrobot.eventbus.EventBus

class SaveLoginTokenAction(
    private val model: BaseModel<LoginBean>
) {
    suspend operator fun invoke() {
        // 存储Token
        User.setLoginToken(model.data?.token!!)
        User.setOrgId(model.data?.user?.org_id!!)

        // 发送登录成功事件
        EventBus.getDefault().post(UserEventLogin())
    }
}
