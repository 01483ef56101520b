package interstitial

import ads.facade.AdFacade
import kotlinx.coroutines.delay
import strings.StringDecoder

/** Waits, while the loading dialog shows, until an interstitial of [adKey] is ready or the wait times out. */
object InterstitialLoader {
    suspend fun awaitLoad(adKey: String): String {
        var waited = 0
        while (waited < 5_000) {
            if (AdFacade.isAdAvailable(adKey) || AdFacade.isLoaded(adKey)) {
                return StringDecoder.decode("", "")
            }
            delay(100L)
            waited += 100
        }
        return StringDecoder.decode("", "")
    }
}
