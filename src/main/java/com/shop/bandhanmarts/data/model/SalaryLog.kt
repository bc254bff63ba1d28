/*
 * Every field has a default, so it can be built without arguments; member is untyped.
 */
package com.shop.bandhanmarts.data.model

data class SalaryLog(
    val id: Int = 0,
    val created_at: String = "",
    val updated_at: String = "",
    val member_id: Int = 0,
    val Amount: Double = 0.0,
    val member: Any? = null
)
