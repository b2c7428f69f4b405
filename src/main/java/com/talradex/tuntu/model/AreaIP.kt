/*
 * Pairs an area's IP strings with prev and after PingData values.
 */
package com.talradex.tuntu.model

import java.io.Serializable

data class AreaIP(val area:String,val prev:PingData,val ips:List<String>,val after:PingData):
    Serializable
