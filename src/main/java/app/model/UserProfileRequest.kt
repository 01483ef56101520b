package app.model

import com.google.gson.annotations.SerializedName

/**
 * 用户信息接口请求体
 */
data class UserProfileRequest (
        @SerializedName("nickname") val nickname: String,
        @SerializedName("avatar") val avatar: String,
        @SerializedName("is_share") val isShare: Int
){
    // 头像固定为空
    constructor(nickname: String, isShare: Int) : this(nickname, "", isShare)
}
