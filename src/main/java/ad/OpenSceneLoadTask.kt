package ad

import ad.scene.open.OpenScene
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import playback.PlaybackControl

/** Waits for the open-scene ad of [adKey], reporting the progress to [callback]; returns how the wait ended. */
internal class OpenSceneLoadTask(
    private val adKey: String,
    private val callback: PlaybackControl,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = OpenScene.wait(adKey, callback)
}
