/*
 * Stores the given user by handing it to User.setUser.
 */
package app.addapp

import com.talradex.tuntu.model.User

private suspend fun setUser(user: User) {
    User.setUser(user)
}
