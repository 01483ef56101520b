/*
 * Provides notification helpers. It holds the system NotificationManager, fetched from the app
 * context on first use. It builds an app-specific settings intent and checks whether notifications
 * are really enabled. It also tells whether the device brand contains one of two stored keys,
 * which NotificationSettingsLauncher uses to choose its pre-O intent.
 */
package notify.permission

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import strings.StringDecoder
import app.core.AppContext
import java.util.Locale

object NotificationUtils {

    val notificationManager: NotificationManager

    private val brandKeyOne = StringDecoder.decode("", "")

    private val brandKeyTwo = StringDecoder.decode("", "")

    /**
     * Runs on first access to the object, so AppContext.appContext must already be set by then.
     */
    init {
        notificationManager = AppContext.appContext.getSystemService(NotificationManager::class.java)
    }

    fun notificationSettingsIntent(context: Context): Intent {
        return Intent().apply {
            action = StringDecoder.decode("", "")
            addCategory(StringDecoder.decode("", ""))
            data = Uri.parse(StringDecoder.decode("", "") + context.packageName)
        }
    }

    /**
     * Returns true only if app notifications are on and, on API 26+, no channel has
     * IMPORTANCE_NONE. For example, one blocked channel out of five gives false, and so does any
     * exception while reading channels.
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)

        if (!manager.areNotificationsEnabled()) return false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val channels = manager.notificationChannels
                if (channels.any { channel ->
                    when (channel.importance) {
                        NotificationManager.IMPORTANCE_NONE -> true
                        else -> false
                    }
                }) return false
            } catch (e: Exception) {
                return false
            }
        }

        return true
    }

    fun isRestrictiveBrand(): Boolean {
        // The brand is lowercased before the substring test, so a key with uppercase letters can
        // never match.
        val systemBrand = Build.BRAND.lowercase(Locale.getDefault())
        return systemBrand.contains(brandKeyOne) || systemBrand.contains(brandKeyTwo)
    }
}
