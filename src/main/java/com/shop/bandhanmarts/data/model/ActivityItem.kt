/*
 * Holds one activity record, with each property bound to its snake_case JSON key through Gson's
 * SerializedName.
 */
package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-nullable, so every other property may come back null.
 */
data class ActivityItem(
    @SerializedName("id") val id: Int,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("agent_id") val agentId: Int?,
    @SerializedName("msg") val msg: String?,
    @SerializedName("read") val read: Int?,
    @SerializedName("like") val like: Int?,
    @SerializedName("bad") val bad: Int?,
    @SerializedName("tp") val tp: Int?
)
