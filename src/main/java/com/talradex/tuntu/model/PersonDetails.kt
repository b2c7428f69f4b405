/*
 * Profile fields, all nullable; province, city, job and interest each come as id or ids plus
 * display text.
 */
package com.talradex.tuntu.model

data class PersonDetails(
    val nickname: String?,
    val sex: Int?,
    val birthday: String?,
    val province_id: Int?,
    val province: String?,
    val city_id: Int?,
    val city: String?,
    val job_ids: List<Int>?,
    val job: String?,
    val interest_ids: List<Int>?,
    val interest: String?
)
