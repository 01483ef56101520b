package app.notification.test

import app.push.AppState

/**
 * The notification test buttons that post one push type each (NotificationTestDialog, Send*Action), with the
 * [AppState] whose push [NotifyStyleCoroutine] posts for them.
 *
 * The compiled bodies of these buttons (the NotifyStyle{D,E,F,I,J,K,L}Coroutine copies, numbered in the order the
 * dialog sets its clicks) post AppState.D, E, F, I, J, K and L. The buttons in between (title, body) post G and H
 * the same way ([DefineStyle]), so the dialog tests nine types, one per button, D to L: as many as PushManager has
 * push handlers. Of these letters the tree names H (WakeUpPush) and J (WeatherAlertFriendPush); the other seven
 * handlers' types are given to D, E, F, G, I, K, L in the order AppState (and PushManager's handler list) holds them.
 */
enum class NotifyStyle(val state: AppState) {
    /** AppState.D: a member entered an area (EnterAreaPush). */
    POPUP(AppState.MEMBER_ARRIVED),

    /** AppState.E: a member left an area (LeaveAreaPush). */
    CUSTOM(AppState.MEMBER_LEFT),

    /** AppState.F: a member's battery is low (BatteryPush). */
    LED(AppState.MEMBER_BATTERY),

    /** AppState.I: a weather alert where I am (WeatherAlertPush). */
    ALERT(AppState.WEATHER_ALERT),

    /** AppState.J: a weather alert where a sharing member is (WeatherAlertFriendPush). */
    SOUND(AppState.J),

    /** AppState.K: the weather where I am (WeatherSelfPush). */
    BANNER(AppState.WEATHER_SELF),

    /** AppState.L: the weather where a member is (WeatherFriendPush). */
    VIBRATE(AppState.WEATHER_MEMBER),
}
