package app.quota

import placement.AdPlacement
import ads.AppConfig
import app.prefs.AppSettings
import strings.StringDecoder
import time.Clock

/**
 * Cooldown checks: a minimum interval per key and a minimum interval between any two events.
 * A non-null result means the action is not allowed yet.
 */
object RateLimits {

    /** Minimum interval per key, in milliseconds. */
    @JvmField
    val limitsByKey: HashMap<String, Int> = hashMapOf(
        AppConfig.NEAR_BY.key to 30_000,
        AdPlacement.INTERESTING.key to 30_000,
        AdPlacement.SETTINGS.key to 30_000,
        AdPlacement.CHAT.key to 30_000,
        AdPlacement.CHAT_INPUT.key to 30_000
    )

    fun checkLimit(normalizedKey: String): String? {
        val minInterval = limitsByKey[normalizedKey] ?: 0
        if (minInterval <= 0) return null
        val lastClickTime = AppSettings.store.getLong(StringDecoder.decode("", "") + normalizedKey, 0L)
        if (Clock.now() - lastClickTime <= minInterval) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return StringDecoder.decode("", "")
        }
        return null
    }

    /** Enforces the minimum interval between *any* two events. */
    fun checkDailyLimit(normalizedKey: String): String? {
        val interval = AppSettings.clickIntervalSeconds * 1000L
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (interval <= 0) return null
        val lastTime = AppSettings.lastClickTime
        if (Clock.now() - lastTime <= interval) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return StringDecoder.decode("", "")
        }
        return null
    }

}
