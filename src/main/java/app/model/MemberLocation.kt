/*
 * Models one shared member's position, battery level, follow and share flags as read from JSON,
 * and derives display values from them: a name, a battery drawable and a status color. Every field
 * except code, isShare and userId is var and can be changed after creation.
 */
package app.model

import android.content.Context
import android.graphics.Color
import com.google.gson.annotations.SerializedName
import com.locationshare.family.phone.R
import compat.ColorResolver

/**
 * For batteryIcon, 10 gives battery3 and 75 gives battery1, while -5 or 120 give battery2 because
 * any value outside 51..100 matches the middle branch.
 */
class MemberLocation(
    @SerializedName(value = "code")
    val code: String,
    @SerializedName(value = "ele")
    var battery: Int,
    @SerializedName(value = "is_follow")
    var isFollow: Int,
    @SerializedName(value = "lat")
    var lat: Double,
    @SerializedName(value = "lon")
    var lon: Double,
    @SerializedName(value = "nickname")
    var nickname: String,
    @SerializedName(value = "is_share")
    val isShare: Int,
    @SerializedName(value = "update_time")
    var updateTime: Long,
    @SerializedName(value = "user_id")
    val userId: Long,
    @SerializedName(value = "address")
    var address: String,
    @SerializedName(value = "reName")
    var reName: String
) {

    /**
     * Defaults are full battery, sharing on, fixed coordinates and empty text, which Gson keeps
     * for keys absent from the JSON.
     */
    constructor() : this("", 100, 0, 40.7608769, -111.8916459, "", 1, 0L, 0L, "", "")

    /**
     * 표시 이름. 우선순위: reName > nickname > code
     */
    val displayName: String
        get() = when {
            // An empty reName falls through to nickname, and when both are empty, code is
            // returned.
            this.reName.isNotEmpty() -> this.reName
            this.nickname.isNotEmpty() -> this.nickname
            else -> this.code
        }

    /**
     * 배터리 아이콘(0~20:battery3, 21~50:battery2, 51~100:battery1, 그 외:battery2)
     */
    val batteryIcon: Int
        get() = if (battery >= 0 && battery < 21) R.drawable.battery3
            else if ((battery >= 21 && battery < 51) || (battery !in 51..100)) R.drawable.battery2
            else R.drawable.battery1

    /**
     * 구성원 상태(공유 여부, 주소 유무) 색상
     */
    fun getStatusColor(context: Context): Int {
        // Both colors are resolved on every call, before the choice; Color.parseColor throws
        // IllegalArgumentException if the string resource is not a color.
        val parseColor = Color.parseColor(context.getString(R.string.color_f2dd5b32))
        val themeColor = ColorResolver.getColor(context, R.color.t1)

        // 공유 중이고 주소가 있을 때는 t1 색상
        return if (isShare == 1 && address.isNotEmpty()) {
            themeColor
        } else {
            // 미공유 또는 주소 없음
            parseColor
        }
    }

    /**
     * 팔로우 여부(follow=1이면 true)
     */
    val isFollowing: Boolean
        get() = isFollow == 1

    /**
     * 위치 변경 여부(위도/경도 다르면 true)
     */
    fun isLocationChanged(location: MemberLocation): Boolean {
        // Exact Double comparison: any difference in either coordinate, however small, counts as a
        // change.
        return location.lat != this.lat || location.lon != this.lon
    }

    /**
     * 공유 여부(is_share=1이면 true)
     */
    val isSharing: Boolean
        get() = isShare == 1

}
