/*
 * Saves the given auth code id on the stored user, then has the fragment toggle the VPN.
 */
package app.speeder

import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.speeder.SpeederFragment

class SetAuthCodeContinuation(private val authCodeId: String, private val fragment: SpeederFragment) {
	suspend operator fun invoke() {
		val user = User.getUser()
		user.authCodeId = authCodeId
		User.setUser(user)
		fragment.toggleVpn()
	}
}
