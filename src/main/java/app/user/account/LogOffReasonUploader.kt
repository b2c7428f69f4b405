/*
 * Deregisters the account from a log-off screen: the activity's code and the given reason go to
 * the deregister endpoint. Only after that suspending call returns does it switch to the main
 * thread to clear the stored login, remove a saved preference set, post a logout event, open the
 * login screen and close the log-off flow. If the request throws, none of the local cleanup runs.
 */
package app.user.account

import app.channel.ChannelConfig.dataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.net.api.ApiService
import app.util.ActivityStack
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogout
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.ui.my.MyCommonActivity
import com.talradex.tuntu.ui.user.LogOffActivityOne
import com.talradex.tuntu.ui.user.LogOffActivityThree
import com.talradex.tuntu.ui.user.LogOffActivityTwo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

suspend fun LogOffActivityThree.logOffReasonUploader(reason: String) {
    ApiService.holder.api.deregister(
        mapOf("mobile_code" to code, "reason" to reason)
    )

    // This block is not awaited, so the function returns before the cleanup runs.
    GlobalScope.launch(Dispatchers.Main) {
        User.clearLoginUser()

        // Drop the saved speed-app selection
        MyApplication.context.dataStore.edit {
            it.remove(stringSetPreferencesKey("data_store_record_select_speed_app"))
        }
        EventBus.getDefault().post(UserEventLogout())
        startActivity(LoginActivity::class.java)
        ActivityStack.getInstance()
            .finishActivity(MyCommonActivity::class.java)
        ActivityStack.getInstance()
            .finishActivity(LogOffActivityOne::class.java)
        ActivityStack.getInstance()
            .finishActivity(LogOffActivityTwo::class.java)
        // This screen finishes last, after the login screen has been started and the earlier
        // log-off screens have been closed.
        finish()
    }
}
