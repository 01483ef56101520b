/*
 * Describes a notification channel by id and priority flag. Each read of channel builds a new
 * NotificationChannel object.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.os.Build
import strings.StringDecoder

/**
 * Describes a notification channel; [channel] is null below Android 8.0.
 */
class NotificationChannelSpec(
    val id: String,
    val highPriority: Boolean,
) {
    val channel: NotificationChannel?
        get() {
            // Maps highPriority true to IMPORTANCE_HIGH and false to IMPORTANCE_DEFAULT.
            val importance = if (highPriority) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel(
                    id,
                    StringDecoder.decode("", ""),
                    importance,
                ).apply {
                    // The channel has lights, vibration and sound all turned off, but launcher
                    // badges are allowed.
                    enableLights(false)
                    lightColor = Color.RED
                    enableVibration(false)
                    setSound(null, null)
                    setShowBadge(true)
                }
            } else {
                // Below API 26 no channel object exists, so callers must handle null.
                null
            }
        }
}
