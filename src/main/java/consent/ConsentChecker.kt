package consent

import ad2.OmSessionStarter

/** Whether the facade's interstitial source has a loaded ad for the given place. */
object ConsentChecker {
    fun isAvailable(adId: String): Boolean = OmSessionStarter.manager.isReady()
}
