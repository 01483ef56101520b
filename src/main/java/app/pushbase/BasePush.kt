/*
 * Decides whether a notification for one AppState may be shown, records that it was shown, and
 * posts it. shouldNotify applies its checks in order: global pause, the VIP switch, a time-of-day
 * window, a minimum interval since the last show, a per-day count, and a type filter. recordShown
 * writes the show time and increments the daily count, keyed in AppSettings.prefs by the state's
 * key and the VIP flag, which shouldNotify later reads back. The interval and daily limits only
 * take effect if recordShown is called after each shown notification. Subclasses build the
 * Notification, and postNotification registers its channel and posts it on the main thread.
 */
package app.pushbase

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.analytics.Analytics
import app.core.AppContext
import app.notification.NotificationChannelSpec
import app.prefs.AppSettings
import app.push.AppConfig
import app.push.AppState
import app.push.PushManager
import analytics.util.AnalyticsHelper
import cache.EventReporter
import strings.StringDecoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notify.permission.NotificationUtils
import time.Clock

/**
 * Each subclass binds one AppState through item, and state is a read-only alias for it.
 */
abstract class BasePush(val item: AppState) {
    val state: AppState get() = item

    /**
     * Looked up from NotificationUtils on every access rather than cached.
     */
    private val notificationManager
        get() = NotificationUtils.notificationManager

    /**
     * The nullable result lets a subclass produce no notification for a given batch.
     */
    abstract suspend fun buildNotification(full: Boolean, batch: PushBatch): Notification?

    fun shouldNotify(isVip: Boolean): Boolean {
        // A global pause skips every other check and allows the notification.
        if (PushManager.isPaused) {
            return true
        }
        val state = item
        // VIP notifications are refused outright when the state has VIP disabled, while non-VIP
        // ones skip this check.
        if (isVip && !state.vipEnabled) {
            AppConfig.pendingIntentFlag
            StringDecoder.decode("", "")
            state.toString()
            StringDecoder.decode("", "")
            return false
        }
        run {
            var hS = state.startMinute
            val hE = state.endMinute
            // For ordinals 6 through 9 the start minute is shifted by a random amount from -30 to
            // +29 on each call, so a start of 480 lands anywhere in 450..509, and the end stays
            // fixed.
            when (state.ordinal) {
                6, 7, 8, 9 -> {
                    // Move the window start into a random spot around the configured minute
                    val jitter = Random.nextInt(60)
                    if (hS != null) {
                        hS = hS - 30 + jitter
                    }
                    AppConfig.pendingIntentFlag
                    StringDecoder.decode("", "")
                    state.toString()
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }
            // No window, or a window covering the whole day, lets every minute pass
            if ((hS == null && hE == null) || (hS != null && hE != null && hS <= 0 && hE >= 1440)) {
            } else {
                // Current local time in minutes since midnight, so 14:05 gives 845. Both bounds
                // are inclusive and a null bound is open, so a start of 480 with no end allows
                // every minute from 8:00 on.
                val minutes = Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE) }
                if ((hS == null || minutes >= hS) && (hE == null || minutes <= hE)) {
                } else {
                    AppConfig.pendingIntentFlag
                    StringDecoder.decode("", "")
                    state.toString()
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    return false
                }
            }
        }
        AppConfig.pendingIntentFlag
        StringDecoder.decode("", "")
        state.toString()
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringBuilder("[")
            .append(if (isVip) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
            .append(']')
        var h: Long? = null
        val CT = state.key
        val m = state.intervalMinutes
        if (m != null) {
            // Interval in milliseconds, so 15 minutes gives 900000.
            val hT = m * 60 * 1000
            // Defaults to 0 when nothing was recorded, which makes the elapsed time very large so
            // the check passes. The value is kept in h for the daily check.
            val lastShown = AppSettings.prefs.getLong(AppSettings.lastShownKey(CT, isVip), 0L)
            h = lastShown
            // An elapsed time below 1 ms, including a negative one after a clock change, is not
            // treated as too soon.
            val long = Clock.now() - lastShown
            // Too soon after the previous notification
            if (long >= 1L && long < hT) {
                StringDecoder.decode("", "")
                state.toString()
                StringDecoder.decode("", "")
                hT / 60000
                StringDecoder.decode("", "")
                long / 1000
                return false
            }
            StringDecoder.decode("", "")
            state.toString()
            StringDecoder.decode("", "")
            hT / 60000
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
            state.toString()
            StringDecoder.decode("", "")
        }
        // The limit follows the VIP flag, and with no limit the count check is skipped.
        val n = if (isVip) state.vipDailyLimit else state.dailyLimit
        if (n != null) {
            if (m == null) {
                // Without an interval the last-shown time was not loaded yet, so it is read here
                // with the same key.
                h = AppSettings.prefs.getLong(AppSettings.lastShownKey(CT, isVip), 0L)
            }
            val shownAt = h
            if (shownAt != null) {
                StringDecoder.decode("", "")
                state.toString()
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                // Number of shows recorded by recordShown for this key and VIP flag.
                var hE2 = AppSettings.prefs.getInt(AppSettings.countKey(CT, isVip), 0)
                // The daily counter starts again on a new day
                if (hE2 != 0) {
                    val NOW = Clock.now()
                    // Treated as the same day when no time was recorded or when both timestamps
                    // format to the same string with one date pattern. Otherwise the stored count
                    // is reset to 0.
                    val h2 = shownAt == 0L || run {
                        val format: DateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH)
                        format.format(Date(NOW)) == format.format(Date(shownAt))
                    }
                    if (!h2) {
                        StringDecoder.decode("", "")
                        AppSettings.saveIntWithFlag(0, CT, isVip)
                        hE2 = 0
                    }
                }
                // A nonzero count with no recorded show time is also reset, because the same-day
                // test above accepts that case.
                if (hE2 != 0 && shownAt == 0L) {
                    StringDecoder.decode("", "")
                    AppSettings.saveIntWithFlag(0, CT, isVip)
                    hE2 = 0
                }
                // With a limit of 3, counts 0 to 2 pass, and the third recorded show blocks
                // further ones until the day changes.
                if (hE2 >= n) {
                    StringDecoder.decode("", "")
                    return false
                }
                StringDecoder.decode("", "")
            }
        } else {
            StringDecoder.decode("", "")
            state.toString()
            StringDecoder.decode("", "")
        }
        StringDecoder.decode("", "")
        state.toString()
        // When not every type is enabled, ordinals 1, 2, 3, 4, 7 and 9 are refused and every other
        // ordinal is allowed.
        if (!AppSettings.allTypesEnabled) {
            val k = state.ordinal
            if (k != 1 && k != 2 && k != 3 && k != 4 && k != 7 && k != 9) {
                return true
            }
            StringDecoder.decode("", "")
            return false
        }
        return true
    }

    /**
     * The request code is the channel's base plus offset, so a base of 100 with offset 2 gives
     * 102. Different offsets keep separate PendingIntents, and FLAG_UPDATE_CURRENT refreshes the
     * extras of a matching one.
     */
    fun createPendingIntent(offset: Int, intent: Intent): PendingIntent {
        val state = item
        return PendingIntent.getActivity(
            AppContext.getAppContext(),
            state.channel.requestCode + offset,
            intent,
            AppConfig.pendingIntentFlag or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Stores the current time as the last show for this key and VIP flag, which shouldNotify uses
     * for both the interval and the same-day test.
     */
    fun recordShown(isVip: Boolean) {
        if (isVip) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        AppConfig.pendingIntentFlag
        StringDecoder.decode("", "")
        val state = item
        state.toString()
        StringDecoder.decode("", "")
        val CT = state.key
        val prefs = AppSettings.prefs
        prefs.putLong(Clock.now(), AppSettings.lastShownKey(CT, isVip))
        // The count only grows when a daily limit applies. For VIP this also needs VIP enabled,
        // matching the VIP gate in shouldNotify.
        if (if (isVip) (state.vipEnabled && state.vipDailyLimit != null) else state.dailyLimit != null) {
            val cT2 = state.key
            AppSettings.saveIntWithFlag(prefs.getInt(AppSettings.countKey(cT2, isVip), 0) + 1, cT2, isVip)
            StringDecoder.decode("", "")
            state.toString()
            StringDecoder.decode("", "")
        }
    }

    suspend fun postNotification(notification: Notification, isVip: Boolean) {
        val state = item
        // The channel spec gets true as its flag for every state except PRIMARY.
        val channel = NotificationChannelSpec(state.channel.channelId, AppState.PRIMARY.code != state.code).channel
        if (channel != null) {
            // Notification channels exist only from API 26, so older devices post without
            // registering one.
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(channel)
            }
        }
        val id = state.channel.notificationId
        // Posting switches to the main dispatcher, and the coroutine resumes afterwards for the
        // analytics step.
        withContext(Dispatchers.Main) { notificationManager.notify(id, notification) }
        // Analytics and the event report are sent only for non-PRIMARY states, keyed by the
        // state's key and tagged with the VIP flag.
        if (AppState.PRIMARY.code != state.code) {
            val CU = state.key
            AnalyticsHelper.sendEvent("", CU)
            StringDecoder.decode("", "")
            Analytics.logCustomEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") to (if (isVip) StringDecoder.decode("", "") else StringDecoder.decode("", "")),
                StringDecoder.decode("", "") to CU
            )
            EventReporter.shared.report(-1, 3, -1)
        }
    }
}
