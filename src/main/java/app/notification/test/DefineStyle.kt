package app.notification.test

import app.push.AppState

/**
 * The title and body test buttons, with the [AppState] whose push [DefineStyleCoroutine] posts for them. No compiled
 * body of these two is left; they sit between the buttons that post AppState.F and AppState.I (see [NotifyStyle]),
 * so they post G and H.
 */
enum class DefineStyle(val state: AppState) {
    /** AppState.G: a member's location has not been updated for hours (TimeoutNotification). */
    TITLE_ONLY(AppState.MEMBER_STOPPED),

    /** AppState.H: the reminder to share (WakeUpPush). */
    BODY_ONLY(AppState.H),
}
