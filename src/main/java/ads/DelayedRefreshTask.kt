package ads

import kotlinx.coroutines.delay
import listener.AdLoadListener
import kotlin.random.Random

/**
 * Waits a random time, then re-requests the placement's ad through its loader with the given force
 * flag and listener.
 */
class DelayedRefreshTask(
    private val placement: AdPlacement,
    private val force: Boolean,
    private val settings: AdLoadListener
) {
    suspend fun run() {
        // The wait is 2 to 20 minutes normally and 20 to 40 seconds in debug; the upper bounds are
        // exclusive.
        var randomValue = Random.nextLong(120000L, 1200000L)
        if (DebugFlags.isDebug) randomValue = Random.nextLong(20000L, 40000L)
        delay(randomValue)
        placement.loader.requestAd(placement.unitId, force, settings)
    }
}
