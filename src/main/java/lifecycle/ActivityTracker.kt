package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics.AppConfig
import app.state.AppState

/**
 * Counts the app's started screens (those AppConfig.strings does not name): the app is in the foreground
 * while one is started (AppState.isForeground). AppConfig.launchAction runs on each change, with true
 * when the app comes to the foreground and false when it goes to the background.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    private var started = 0

    private fun counts(activity: Activity) = activity.javaClass.name !in AppConfig.strings

    override fun onActivityStarted(activity: Activity) {
        if (!counts(activity)) return
        started++
        if (started == 1) {
            AppState.isForeground = true
            AppConfig.launchAction?.invoke(activity, true)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (!counts(activity) || started == 0) return
        started--
        if (started == 0) {
            AppState.isForeground = false
            AppConfig.launchAction?.invoke(activity, false)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
