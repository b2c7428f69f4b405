/*
 * Replaces the stored user with the given one, then has the fragment toggle the VPN.
 */
package app.speeder

import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.speeder.SpeederFragment

class SetUserContinuation(private val user: User, private val fragment: SpeederFragment) {
	suspend operator fun invoke() {
		User.setUser(user)
		fragment.toggleVpn()
	}
}
