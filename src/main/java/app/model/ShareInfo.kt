/*
 * Describes a share entry from JSON with display helpers; every field has an initializer, so
 * values stay at these defaults when the JSON omits them.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * displayName treats both a null and an empty nickname as missing and then returns code.
 */
class ShareInfo {
    @SerializedName("code")
    val code: String = ""

    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("is_share")
    var shareState: Int = 1 // 1이면 공유 중(기본값)

    @SerializedName("token")
    val token: String = ""

    @SerializedName("share_number")
    var shareNumber: Int = 0

    @SerializedName("user_id")
    val userId: Long = 0L

    /**
     * 표시 이름(닉네임 우선, 없으면 코드)
     */
    val displayName: String
        get() = if (!nickname.isNullOrEmpty()) nickname!! else code

    /**
     * 공유 여부(1이면 true)
     */
    val isSharing: Boolean
        get() = this.shareState == 1
}
