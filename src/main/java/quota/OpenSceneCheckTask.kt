package quota

import app.state.AppState
import common.AdSwitch
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import strings.StringDecoder

/**
 * Checks, off the main thread, whether an open-scene ad may load now: returns the reason to
 * skip it, or null when it may.
 */
class OpenSceneCheckTask(completion: Continuation<*>?) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        if (!AdSwitch.isEnabled()) return StringDecoder.decode("", "")
        if (!AppState.adsEnabled) return StringDecoder.decode("", "")
        return null
    }
}
