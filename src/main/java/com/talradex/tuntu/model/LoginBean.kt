/*
 * A token and a nested user with org_id; any of the three may be null.
 */
package com.talradex.tuntu.model

data class LoginBean(val token: String?, val user: LoginUser?) {
    data class LoginUser(val org_id: String?)
}
