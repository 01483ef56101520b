package app.config

/** When set, PushManager sends no queued notification. */
object Config {
    @JvmField @Volatile var stayOnAlways = false
}
