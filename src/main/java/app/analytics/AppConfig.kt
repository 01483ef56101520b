package app.analytics

import app.prefs.AppSettings

/**
 * App-wide settings set at start: [strings] names the activities that do not count for the foreground
 * (MyApplication fills it), [launchAction] runs when the app comes to the foreground (true) or leaves it (false).
 */
object AppConfig {
    @JvmField var strings: Array<String> = emptyArray()
    @JvmField var launchAction: ((android.app.Activity, Boolean) -> Unit)? = null
    @JvmField var flag = 0
    @JvmField var enabled = true

    val defaultLatitude: Double get() = AppSettings.latitude
    val defaultLongitude: Double get() = AppSettings.longitude
}
