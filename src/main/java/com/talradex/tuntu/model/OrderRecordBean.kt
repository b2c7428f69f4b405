/*
 * Holds a list of RechargeRecord entries under the JSON key items.
 */
package com.talradex.tuntu.model

data class OrderRecordBean(val items: List<RechargeRecord>)
