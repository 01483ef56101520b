package quota

import app.state.AppState
import common.AdSwitch
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import placement.AdPlacement
import strings.StringDecoder

/**
 * Checks, off the main thread, whether an interstitial may show at [placement]: returns the
 * reason to skip it, or null when it may.
 */
class InterstitialCheckTask(
    placement: AdPlacement,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        if (!AdSwitch.isEnabled()) return StringDecoder.decode("", "")
        if (!AppState.adsEnabled) return StringDecoder.decode("", "")
        return null
    }
}
