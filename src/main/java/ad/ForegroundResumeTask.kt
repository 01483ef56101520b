package ad

import android.app.Activity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** On the app's return to the foreground: shows the open-scene ad over [activity] when one may load. */
internal class ForegroundResumeTask(
    private val activity: Activity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        groundAd(activity)
    }
}
