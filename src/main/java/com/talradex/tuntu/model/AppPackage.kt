/*
 * Serializable package record; price and pic stay mutable after construction.
 */
package com.talradex.tuntu.model

import java.io.Serializable

data class AppPackage(val id: Double, val title: String, var price: String, var pic: String):
    Serializable
