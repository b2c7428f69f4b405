/*
 * Saves the given user through User, then calls toggleVpn on the fragment, in that order, on each
 * invoke.
 */
package app.home.viewmodel

import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.home.NavHostFragment

class SetUserRefreshAction(
    private val user: User,
    private val fragment: NavHostFragment
) {
    suspend operator fun invoke() {
        User.setUser(user)

        fragment.toggleVpn()
    }
}
