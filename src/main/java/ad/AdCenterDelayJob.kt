package ad

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Started with the app: runs the background ad check of [AdCenter]. */
class AdCenterDelayJob(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdCenter.checkBackground()
    }
}
