/*
 * Stores the given user through User.setUser when invoked.
 */
package app.search

import com.talradex.tuntu.model.User

/**
 * 保存用户信息的挂起函数
 */
class SaveUserCoroutine(private val user: User) {
    suspend operator fun invoke() {
        User.setUser(user)
    }
}
