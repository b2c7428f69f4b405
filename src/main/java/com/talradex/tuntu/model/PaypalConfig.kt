/*
 * The orderId that PayParams carries when its paypalConfig is the one filled in.
 */
package com.talradex.tuntu.model

data class PaypalConfig(val orderId: String)
