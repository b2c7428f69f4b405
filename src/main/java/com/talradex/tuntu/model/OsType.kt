/*
 * A name, a count num and a type code; OrderRecord and ResourcesItem list these.
 */
package com.talradex.tuntu.model

import java.io.Serializable

data class OsType(val name: String, val num: Int, val type: Int) : Serializable
