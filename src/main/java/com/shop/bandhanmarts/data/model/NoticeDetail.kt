/*
 * Maps one notice's JSON keys to camelCase properties through Gson SerializedName annotations. It
 * turns the agent field, whose shape varies, into a plain name string.
 */
package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

/**
 * 通知详情信息
 */
data class NoticeDetail(
    @SerializedName("id")
    val id: Int,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("updated_at")
    val updatedAt: String?,

    @SerializedName("title")
    val title: String?,  // 标题

    @SerializedName("summary")
    val summary: String?,  // 摘要（可能为null）

    @SerializedName("contents")
    val contents: String?,  // 详细内容

    @SerializedName("agent")
    val agent: Any?,  // 代理商信息（可能是字符串或含 name 的对象）

    @SerializedName("agent_id")
    val agentId: Int?
) {
    /**
     * 获取代理商名称（兼容 String 或 Object 格式）
     */
    fun getAgentName(): String {
        // A Map covers agent parsed from a JSON object. A missing or null name, a number, or a
        // null agent all yield an empty string, so callers never receive null.
        return when (agent) {
            is String -> agent  // 直接返回字符串
            is Map<*, *> -> agent["name"]?.toString() ?: ""  // 从对象中提取name
            else -> ""
        }
    }
}
