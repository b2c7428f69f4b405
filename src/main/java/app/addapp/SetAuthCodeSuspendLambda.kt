/*
 * Saves the current user after setting its authCodeId to id.
 */
package app.addapp

import com.talradex.tuntu.model.User

private suspend fun setAuthCode(id: String) {
    User.getUser().apply { authCodeId = id }.also { User.setUser(it) }
}
