/*
 * A child entry of IndustryBean with just an id and a name, Serializable.
 */
package com.talradex.tuntu.model

import java.io.Serializable

data class IndustryChildren(val id: Int, val name: String) : Serializable
