/*
 * Saves the given user through User.setUser each time it is invoked, and does nothing else.
 */
package app.home.viewmodel

import com.talradex.tuntu.model.User

class SetUserAction(private val user: User) {
    suspend operator fun invoke() {
        User.setUser(user)
    }
}
