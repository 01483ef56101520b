package app.push

/**
 * The app's notification types. [id] goes with the notification's intent (as type/target) and
 * AppDialogImpl.handleIntent matches it; BasePush keys its counters by [key] and posts on [channel].
 * No time window or limit is known for any type, so none applies.
 */
enum class AppState {
    FRIEND_GUIDE,
    MEMBER_ARRIVED,
    MEMBER_LEFT,
    MEMBER_BATTERY,
    MEMBER_MOVING,
    MEMBER_STOPPED,
    WEATHER_ALERT_CACHED,
    WEATHER_ALERT,
    WEATHER_SELF,
    WEATHER_MEMBER;

    val id: Int = ordinal + 1
    val type: Int get() = id
    val target: Int get() = id
    val code: Int get() = id
    val key: String get() = name
    val eventName: String get() = name

    val channel: Spec = Spec(name, 1000 + 10 * id, id)
    val config: Spec get() = channel
    val notification: Spec get() = channel
    val content: Spec get() = channel

    val vipEnabled: Boolean = true
    val startMinute: Int? = null
    val endMinute: Int? = null
    val intervalMinutes: Int? = null
    val dailyLimit: Int? = null
    val vipDailyLimit: Int? = null

    /** Channel id, base request code of the PendingIntents (plus 0..4) and notification id of a type. */
    class Spec(val channelId: String, val requestCode: Int, val notificationId: Int)

    /** The names the notification classes use for the same types. */
    companion object {
        @JvmField val goingOn = FRIEND_GUIDE
        @JvmField val PRIMARY = FRIEND_GUIDE
        @JvmField val SHARE_OFF = FRIEND_GUIDE
        @JvmField val GOING_ON = FRIEND_GUIDE
        @JvmField val ENTER_AREA = MEMBER_ARRIVED
        @JvmField val LEAVE_AREA = MEMBER_LEFT
        @JvmField val BATTERY = MEMBER_BATTERY
        @JvmField val H = MEMBER_MOVING
        @JvmField val timeout = MEMBER_STOPPED
        @JvmField val J = WEATHER_ALERT_CACHED
        @JvmField val WEATHER_FRIEND = WEATHER_MEMBER
    }
}
