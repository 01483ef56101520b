/*
 * Holds a share member from JSON and derives a display name and an active flag from its state.
 */
package app.model

import com.google.gson.annotations.SerializedName

class ShareMember(
    @SerializedName(value = "code")
    val code: String,
    @SerializedName(value = "nickname")
    val nickname: String,
    @SerializedName(value = "state")
    var state: Int,
    @SerializedName(value = "user_id")
    val userId: Long
) {

    /**
     * state defaults to 1, so a blank member counts as active.
     */
    constructor() : this("", "", 1, 0L)

    /**
     * 이름 표시(닉네임이 있으면 닉네임, 없으면 코드)
     */
    val displayName: String
        get() = if (nickname.isNotEmpty()) nickname else code

    /**
     * 활성 상태 여부(state가 1이면 활성)
     */
    val isActive: Boolean
        get() = state == 1
}
