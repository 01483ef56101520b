package app.model

import com.google.gson.annotations.SerializedName

/**
 * 请求体，用于发送推送 Token
 */
data class PushTokenRequest (
        @SerializedName("push_token") val pushToken: String
)
