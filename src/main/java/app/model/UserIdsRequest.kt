package app.model

import com.google.gson.annotations.SerializedName

/**
 * 请求体，包含用户 id 的列表
 */
data class UserIdsRequest (
        @SerializedName("user_ids") val userIds: List<Long>
)
