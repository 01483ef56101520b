package app.model

import com.google.gson.annotations.SerializedName

/**
 * 请求体
 */
data class FeedbackRequest (
        @SerializedName("content") val content: String,
        @SerializedName("attach") val attach: String,
        @SerializedName("contact") val contact: String
) {
    // 附件固定为空
    constructor(content: String, contact: String) : this(content, "", contact)
}
