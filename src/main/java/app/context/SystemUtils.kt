/*
 * Small helpers over Android services: a main-process check by process name, the app label, the
 * first clipboard text, and Location.distanceBetween in metres.
 */
package app.context

import android.app.ActivityManager
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Process

/** Process, app label, clipboard text and distances in metres. */
object SystemUtils {

    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        // From API 28 the process name is read directly. Older releases search the running
        // processes for this pid.
        val name = if (Build.VERSION.SDK_INT >= 28) {
            Application.getProcessName()
        } else {
            context.getSystemService(ActivityManager::class.java)?.runningAppProcesses
                ?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        // A name that cannot be found counts as the main process. Otherwise only the process named
        // exactly after the package counts, so a name such as "pkg:remote" does not.
        return name == null || name == context.packageName
    }

    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** The clipboard's first text, "" when there is none. */
    @JvmStatic
    fun readText(context: Context): String = try {
        val clip = context.getSystemService(ClipboardManager::class.java)?.primaryClip
        // coerceToText also turns non-text items into text. Any exception gives an empty string.
        if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(context)?.toString() ?: "" else ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // distanceBetween writes the distance in metres as a float into the array's first slot,
        // and it is widened to a double here.
        val result = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, result)
        return result[0].toDouble()
    }
}
