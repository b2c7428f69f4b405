/*
 * Sets the current user's auth code id and saves that user back.
 */
package app.search

import com.talradex.tuntu.model.User

suspend fun setAuthCode( authCodeId: String){
    val user = User.getUser()
    user.authCodeId = authCodeId
    User.setUser(user)
}
