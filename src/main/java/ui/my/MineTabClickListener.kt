/*
 * On click, opens LoginActivity when the login token is empty, and otherwise selects tab 3 in the
 * host MainActivity.
 */
package ui.my

import android.content.Intent
import android.view.View
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.ui.main.MainActivity

class MineTabClickListener(private val owner: MyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = owner
        // Any non-empty token counts as logged in; it is not validated here.
        val isLogin = User.getLoginToken().isNotEmpty()
        if (!isLogin) {
            fragment.startActivity(
                Intent(
                    fragment.activity, LoginActivity::class.java
                )
            )
        } else {
            (fragment.activity as MainActivity).selectTab(3)
        }
    }
}
