package app.state

import app.prefs.AppSettings

/** Whether a screen of the app is started (lifecycle.ActivityTracker keeps it), and whether ads may show. */
object AppState {
    @JvmField @Volatile var isForeground = false

    val isInForeground: Boolean get() = isForeground

    val adsEnabled: Boolean get() = AppSettings.adsAllowed
}
