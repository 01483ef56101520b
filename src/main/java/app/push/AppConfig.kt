package app.push

import android.app.PendingIntent
import android.os.Build

/** Flags of the notifications' PendingIntents (immutable from Android 6), and the log level of the push code. */
object AppConfig {
    @JvmField val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0
    @JvmField val PENDING_FLAGS: Int = pendingIntentFlag
    @JvmField val flags: Int = pendingIntentFlag
    @JvmField var logLevel = 0
}
