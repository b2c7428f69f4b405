/*
 * coin is a var, so it can be updated in place, while expired_at stays fixed.
 */
package com.talradex.tuntu.model

import java.io.Serializable

data class UserInfoResource(var coin: String?, val expired_at: String?) : Serializable
