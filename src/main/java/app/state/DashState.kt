package app.state

/** Whether the notifications go out in their foreground form (PushManager hands it to each push). */
object DashState {
    @JvmField @Volatile var showDash = false
}
