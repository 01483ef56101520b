package work

import android.app.Activity
import app.prefs.AppSettings
import com.syrevel.family.common.work.NotificationService
import com.syrevel.family.common.work.ServiceStarter
import utils.ServiceUtils

/**
 * The return to the foreground's own work, after AdCenter.onForeground (which shows the open ad, gated):
 * with the real-time switch on, starts the location service again if it is no longer running. The system may
 * stop it while the app is in the background, and MainActivity starts it only when Main is created, so a return
 * to any other screen would leave the reporting stopped.
 */
object BackToForeGroundTask {
    suspend fun run(activity: Activity, foreground: Boolean) {
        if (!foreground || !AppSettings.locationAllowed) return
        val className = NotificationService::class.java.name
        if (!ServiceUtils.isServiceRunning(activity, className)) ServiceStarter.startService(className)
    }
}
