/*
 * Carries the same Gson-mapped notice fields as NoticeDetail and applies the same agent-name
 * lookup.
 */
package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

data class NoticeItem(
    @SerializedName("id")
    val id: Int,
    
    @SerializedName("created_at")
    val createdAt: String?,
    
    @SerializedName("updated_at")
    val updatedAt: String?,
    
    @SerializedName("title")
    val title: String?,  // 标题
    
    @SerializedName("summary")
    val summary: String?,
    
    @SerializedName("contents")
    val contents: String?,
    
    @SerializedName("agent")
    val agent: Any?,
    
    @SerializedName("agent_id")
    val agentId: Int?
) {
    /**
     * For example, an agent object holding name "A" gives "A", an agent string "B" gives "B", and
     * a null agent gives "".
     */
    fun getAgentName(): String {
        return when (agent) {
            is String -> agent  // 直接返回字符串
            is Map<*, *> -> agent["name"]?.toString() ?: ""  // 从对象中提取name
            else -> ""
        }
    }
}
