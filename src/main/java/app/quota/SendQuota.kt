/*
 * Keeps daily counters in AppSettings for three keys, capped at 15 per key and 25 for all three
 * together. recordAndCheck, and its alias isEnabled, first rolls the day over, then stores the
 * incremented count and only afterwards tests the caps, so the count that reaches a cap is still
 * recorded. isAllowed only reads the counts and tests the same caps. rolloverIfNewDay compares the
 * local date of now with the last reset time and zeroes all three counters when the dates differ.
 */
package app.quota

import app.prefs.AppSettings
import strings.StringDecoder
import time.Clock
import java.util.Calendar

/**
 * Per-key daily counters (a cap of 15 per key and 25 for all keys together). Resets at the
 * local-calendar-day boundary.
 */
object SendQuota {

    /**
     * isAllowed compares normalizedKey with these three keys by string equality.
     */
    @JvmField
    val keyPrimary: String = StringDecoder.decode("", "")
    @JvmField
    val keySecondary: String = StringDecoder.decode("", "")
    @JvmField
    val keyTertiary: String = StringDecoder.decode("", "")

    /** `false` when a key's or the global daily quota would be exceeded. */
    fun isAllowed(normalizedKey: String): Boolean {
        // A rollover has just zeroed every counter, so no quota can be exceeded and no counts are
        // read.
        if (rolloverIfNewDay()) return true

        // The one count read below is kept, so the sum later does not read it twice.
        val currentCount: Int
        val primaryCount: Int?
        val secondaryCount: Int?
        val tertiaryCount: Int?
        when (normalizedKey) {
            keyPrimary -> {
                currentCount = AppSettings.getCount(keyPrimary)
                primaryCount = currentCount
                secondaryCount = null
                tertiaryCount = null
            }
            keySecondary -> {
                currentCount = AppSettings.getCount(keySecondary)
                primaryCount = null
                secondaryCount = currentCount
                tertiaryCount = null
            }
            else -> {
                currentCount = AppSettings.getCount(keyTertiary)
                primaryCount = null
                secondaryCount = null
                tertiaryCount = currentCount
            }
        }

        // The per-key cap is 15: a count of 15 fails and a count of 14 passes.
        if (currentCount >= 15) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return false
        }

        // Fills in the two counts not read above. For example, primary 10, secondary 8 and
        // tertiary 7 sum to 25 and are refused, although each key is under 15.
        val c = primaryCount ?: AppSettings.getCount(keyPrimary)
        val d = secondaryCount ?: AppSettings.getCount(keySecondary)
        val e = tertiaryCount ?: AppSettings.getCount(keyTertiary)
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (c + d + e >= 25) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return false
        }
        return true
    }

    /** An ad click at [normalizedKey]: counts it; `false` once a daily quota is reached (the name the banner's click uses). */
    fun isEnabled(normalizedKey: String): Boolean = recordAndCheck(normalizedKey)

    /** Increments the counter of [normalizedKey]; `false` when a daily quota is now reached. */
    fun recordAndCheck(normalizedKey: String): Boolean {
        // The result is ignored; the rollover only keeps stale counts from an earlier day from
        // being incremented.
        rolloverIfNewDay()
        // Reads and writes the counter of normalizedKey itself. A key other than the three gets
        // its own counter, which the sum below leaves out.
        val newCount = AppSettings.getCount(normalizedKey) + 1
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        AppSettings.setCount(newCount, normalizedKey)

        // Tests the new count, so the call that raises a count from 14 to 15 already returns
        // false.
        if (newCount >= 15) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return false
        }
        // Reads all three counts after the write, so the sum includes the incremented one.
        val sum = AppSettings.getCount(keyPrimary) +
                AppSettings.getCount(keySecondary) +
                AppSettings.getCount(keyTertiary)
        if (sum >= 25) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return false
        }
        return true
    }

    /**
     * Resets all counters when the local date has changed; on first use only stores the current time.
     * @return whether a reset happened.
     */
    fun rolloverIfNewDay(): Boolean {
        val lastTime = AppSettings.lastResetTime
        val now = Clock.now()

        // Zero means no reset was ever stored. The current time is saved without clearing
        // anything, and false is returned.
        if (lastTime == 0L) {
            AppSettings.lastResetTime = now
            AppSettings.store.put(now, StringDecoder.decode("", ""))
            return false
        }

        // Calendar.getInstance uses the default time zone, so the day boundary falls at the
        // device's local midnight.
        val calNow = Calendar.getInstance().apply { timeInMillis = now }
        val calLast = Calendar.getInstance().apply { timeInMillis = lastTime }

        // Compares year, month and day of month. For example, 23:59 and 00:01 the next day differ
        // and trigger a reset.
        val sameDay = calNow.get(Calendar.YEAR) == calLast.get(Calendar.YEAR) &&
                calNow.get(Calendar.MONTH) == calLast.get(Calendar.MONTH) &&
                calNow.get(Calendar.DAY_OF_MONTH) == calLast.get(Calendar.DAY_OF_MONTH)

        if (!sameDay) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            AppSettings.setCount(0, keyPrimary)
            AppSettings.setCount(0, keySecondary)
            AppSettings.setCount(0, keyTertiary)
            // Saving the new time makes later calls on the same date return false.
            AppSettings.lastResetTime = now
            AppSettings.store.put(now, StringDecoder.decode("", ""))
            return true
        }

        return false
    }
}
