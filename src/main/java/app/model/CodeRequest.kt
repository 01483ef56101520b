package app.model

import com.google.gson.annotations.SerializedName

/**
 * 请求体
 */
data class CodeRequest (
        @SerializedName("code") val code: String
)
