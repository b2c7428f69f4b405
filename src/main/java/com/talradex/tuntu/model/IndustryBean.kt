/*
 * One industry: id, name and its list of IndustryChildren entries, all Serializable.
 */
package com.talradex.tuntu.model

import java.io.Serializable

data class IndustryBean(val id: Int, val name: String, val children: List<IndustryChildren>) :
    Serializable
