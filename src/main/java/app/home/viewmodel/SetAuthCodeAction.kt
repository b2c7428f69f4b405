/*
 * Reads the stored user, sets its authCodeId, and saves it back through User. Only after that save
 * does it call toggleVpn on the fragment.
 */
package app.home.viewmodel

import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.home.NavHostFragment

class SetAuthCodeAction(
    private val authCodeId: String,
    private val fragment: NavHostFragment
) {
    suspend operator fun invoke() {
        // 设置授权码
        val user = User.getUser()
        user.authCodeId = authCodeId
        User.setUser(user)

        fragment.toggleVpn()
    }
}
