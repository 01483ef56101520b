/*
 * Checks whether a service class is running by scanning ActivityManager's list of running services
 * for a matching class name. Without an ActivityManager, it answers false.
 */
package utils

import android.app.ActivityManager
import android.content.Context

/** Whether a service of this app is running. */
object ServiceUtils {
    @JvmStatic
    fun isServiceRunning(context: Context, className: String): Boolean {
        val manager = context.getSystemService(ActivityManager::class.java) ?: return false
        @Suppress("DEPRECATION")
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
    }
}
