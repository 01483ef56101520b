package time

import android.content.Context
import android.os.SystemClock
import util.Prefs

/**
 * The app's clock. After a sync it counts from the reference pair on the monotonic clock, so a change of
 * the device time does not move it; before that it is the device time plus [offset].
 * AnalyticsManager restores the pair and the state from Prefs at start.
 */
object Clock {
    /** Reference time, device time and elapsedRealtime taken together at the last sync. */
    @JvmField var syncTime = 0L
    @JvmField var syncWallTime = 0L
    @JvmField var syncElapsed = 0L
    /** 0 never synced, 1 offset restored, 2 stored pair no longer valid (reboot or time change), 3 valid pair. */
    @JvmField var syncState = 0
    @JvmField var offset = 0L
    @JvmField var dailyValue = 0L

    @JvmStatic
    fun now(): Long {
        if (syncState == 3 && syncTime > 0L) {
            return syncTime + (SystemClock.elapsedRealtime() - syncElapsed)
        }
        return System.currentTimeMillis() + offset
    }

    @JvmStatic
    fun currentTimeMillis(): Long = now()

    @JvmStatic
    fun currentTime(): Long = now()

    /** Restores the stored reference pair; a pair from before a reboot or time change is taken again. */
    fun init(context: Context) {
        Prefs.init(context)
        syncTime = Prefs.getLong("B3UvU5yhc", 0L)
        syncWallTime = Prefs.getLong("REEkxWZB", 0L)
        syncElapsed = Prefs.getLong("StJAaFt_", 0L)
        val drift = System.currentTimeMillis() - SystemClock.elapsedRealtime() - (syncWallTime - syncElapsed)
        if (syncTime > 0L && syncWallTime > 0L && syncElapsed > 0L && Math.abs(drift) <= 1000L) {
            syncState = 3
        } else {
            sync(context)
        }
    }

    /**
     * Takes a new reference pair and stores it. No time server is asked: nothing in the tree calls the SNTP
     * client (app/analytics2/NtpClient.java stays out of the build) and no time server's address is in the tree,
     * so the device time with the current offset is the reference.
     */
    fun sync(context: Context) {
        Prefs.init(context)
        val wall = System.currentTimeMillis()
        val elapsed = SystemClock.elapsedRealtime()
        syncTime = wall + offset
        syncWallTime = wall
        syncElapsed = elapsed
        syncState = 3
        Prefs.putLong(syncTime, "B3UvU5yhc")
        Prefs.putLong(wall, "REEkxWZB")
        Prefs.putLong(elapsed, "StJAaFt_")
    }
}
