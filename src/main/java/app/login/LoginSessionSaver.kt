/*
 * Saves the login token and org id from a login response into User, then announces the login on
 * EventBus.
 */
package app.login

import com.talradex.tuntu.model.BaseModel
import com.talradex.tuntu.model.LoginBean
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogin
import org.greenrobot.eventbus.EventBus

class LoginSessionSaver(private val model: BaseModel<LoginBean>){

    suspend fun save() {
        // If data, token, user or org_id is null, this throws and no event is posted.
        User.setLoginToken(model.data?.token!!)
        User.setOrgId(model.data?.user?.org_id!!)
        EventBus.getDefault().post(UserEventLogin())
    }

}
