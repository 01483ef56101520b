package app.dialog2

/**
 * The steps of the home dialog flow that [FlowDispatcher] runs in [MainActivity][com.syrevel.family.ui.MainActivity].
 */
enum class DialogTask {
    SHARE_LINK,
    HANDLE_INTENT,
    SHARE_COPY,
    PERMISSION,
    UPDATE,
    RATING,
    EVENT,
    NONE
}
