/*
 * Holds one app entry as a Serializable data class; every field has a default, so partial data
 * still constructs.
 */
package com.talradex.tuntu.model

import java.io.Serializable

/**
 * Changing the var flags changes equals and hashCode results.
 */
data class AppBean(val area: String = "", val domains: List<Any>? = null, val feature_code: String = "", val id: Int = -1, val intro: String = "", val ips: List<Any>? = null, val logo: String = "", val name: String = "", val target: Any? = null,var is_select:Boolean = false, val type: Int? = null,var is_my_app:Boolean=false,val flag_types:List<Int>?=null,val area_apply_describe:String?=null,val is_recharge:Int = 0,val package_name:String?=null,var is_pre_speed:Boolean = false,var is_speeding:Boolean=false): Serializable
