/*
 * Carries only an id string; Serializable, so it can be passed in extras.
 */
package com.talradex.tuntu.model

import java.io.Serializable

data class Organization(val id: String) : Serializable
